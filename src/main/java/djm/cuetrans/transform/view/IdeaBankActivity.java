/*
 * Lists the signed-in employee's ideas fetched from the server, with pull-to-refresh and live
 * search. getIdeas runs on creation and on every refresh: it checks connectivity, shows the
 * spinner and posts the employee number as "id". The asynchronous callback hides the spinner,
 * stops the refresh indicator, keeps the response in model and hands a non-empty result to
 * setData. setData rebuilds the list with a new IdeaAdapter, and the search box filters through
 * that adapter once it exists.
 */
package djm.cuetrans.transform.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.adapter.IdeaAdapter;
import djm.cuetrans.transform.models.IdeaResponseModel;
import djm.cuetrans.transform.models.ResponseDataModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;
import djm.cuetrans.transform.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Represents a list of ideas */
public class IdeaBankActivity extends AppCompatActivity {
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;
    @BindView(R.id.layout_swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshLayout;
    @BindView(R.id.rv_departments)
    RecyclerView mRVIdeaBank;
    private IdeaAdapter mAdapter;
    /**
     * Holds the body of the latest successful response.
     */
    ResponseDataModel<IdeaResponseModel> model = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_bank);
        if (getSupportActionBar() != null) {
            ViewUtils.setupActionBar(getSupportActionBar(), this, getString(R.string.str_idea_bank));
        }
        ButterKnife.bind(this);

        // Calling idea bank API call on load
        getIdeas();

        // Handling swipe to refresh
        mSwipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getIdeas();
            }
        });
    }

    // handling search action click
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_newletter, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first successful load there is no adapter, so typed text is ignored.
                if (mAdapter != null && mAdapter.getFilter() != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        searchView.setMaxWidth(Integer.MAX_VALUE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    /** Idea bank API call*/
    private void getIdeas() {
        // Offline, no request is sent and the existing list is left as it is; the refresh
        // indicator stops and a toast is shown.
        if (new Utils().hasConnection(this)) {
            mLoader.setVisibility(View.VISIBLE);
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            HashMap<String, String> params = new HashMap<>();
            // Reads the stored login result. The employee number is an int sent as its decimal
            // text, e.g. 1042 becomes "1042".
            params.put(Constants.STR_ID, Integer.toString(SharedPreferenceUtils.getLoginPreference(this).getResult().getEmployeeNumber()));
            apiInterface.getAllIdeas(params).enqueue(new Callback<ResponseDataModel<IdeaResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseDataModel<IdeaResponseModel>> call, Response<ResponseDataModel<IdeaResponseModel>> response) {

                    // Hidden for any response, successful or not, since the request is over.
                    mLoader.setVisibility(View.GONE);
                    if (mSwipeToRefreshLayout.isRefreshing()) {
                        mSwipeToRefreshLayout.setRefreshing(false);
                    }
                    if (response.isSuccessful()) {
                        model = response.body();
                        // An empty or missing result list keeps the current list and shows the
                        // server's message instead.
                        if (model.getResult() != null && model.getResult().size() > 0) {
                            setData(model.getResult());
                        } else {
                            Toast.makeText(IdeaBankActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataModel<IdeaResponseModel>> call, Throwable t) {
                    // On network failure the list is left unchanged and no message is shown.
                    mLoader.setVisibility(View.GONE);
                    if (mSwipeToRefreshLayout.isRefreshing()) {
                        mSwipeToRefreshLayout.setRefreshing(false);
                    }
                    call.cancel();
                }
            });
        } else {
            mSwipeToRefreshLayout.setRefreshing(false);
            Toast.makeText(this, getString(R.string.str_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the last stored response, or null if none has arrived yet.
     */
    public ResponseDataModel getIdeaModelData() {
        return model;
    }


    public void setData(List<IdeaResponseModel> items) {
        // Detaching the old adapter lets the list start over with a fresh layout manager and a new
        // adapter. Each refresh therefore replaces the whole list and discards filtering done on
        // the old adapter.
        mRVIdeaBank.setAdapter(null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRVIdeaBank.setLayoutManager(layoutManager);
        mAdapter = new IdeaAdapter(items,this);
        mRVIdeaBank.setAdapter(mAdapter);
    }
}
