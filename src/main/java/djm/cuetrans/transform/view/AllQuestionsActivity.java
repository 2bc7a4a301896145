/*
 * Lists every question the server holds, with pull-to-refresh. Offline, no request is sent and a
 * toast says so.
 */
package djm.cuetrans.transform.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.adapter.AllQuestionsAdapter;
import djm.cuetrans.transform.models.QuestionsResponseModel;
import djm.cuetrans.transform.models.ResponseDataModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Utils;
import djm.cuetrans.transform.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Represents a list of all questions */
public class AllQuestionsActivity extends AppCompatActivity {
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;
    @BindView(R.id.layout_swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshLayout;
    /**
     * Bound through the id rv_departments even though it lists questions; the binding class looks
     * up the same id.
     */
    @BindView(R.id.rv_departments)
    RecyclerView mRVQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_questions);
        // The action bar may be absent under a theme without one, and setup is skipped then.
        if (getSupportActionBar() != null) {
            ViewUtils.setupActionBar(getSupportActionBar(), this, getString(R.string.str_all_questions));
        }
        // Must follow setContentView, since binding searches the views of the window.
        ButterKnife.bind(this);

        // Loaded once at start, and then again on each swipe.
        getQuestions();
        mSwipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getQuestions();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, not only home, so no selection is passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen and returns to whatever started it.
                finish();
        }
        return true;
    }

    /** All questions API call */
    private void getQuestions() {
        // Connectivity is checked before each request; offline, the list already on screen stays
        // as it is.
        if (new Utils().hasConnection(this)) {
            // The loader shows on every online load, refreshes included.
            mLoader.setVisibility(View.VISIBLE);
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            // The request carries an empty parameter map.
            apiInterface.getAllQuestions(new HashMap<String, String>()).enqueue(new Callback<ResponseDataModel<QuestionsResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseDataModel<QuestionsResponseModel>> call, Response<ResponseDataModel<QuestionsResponseModel>> response) {
                    mLoader.setVisibility(View.GONE);
                    // The spinner is stopped in both callbacks and in the offline branch, so a
                    // swipe never leaves it running.
                    mSwipeToRefreshLayout.setRefreshing(false);
                    // A failed status, an empty body or a null result keeps the old list.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        setData(response.body().getResult());
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataModel<QuestionsResponseModel>> call, Throwable t) {
                    mLoader.setVisibility(View.GONE);
                    mSwipeToRefreshLayout.setRefreshing(false);
                    call.cancel();
                }
            });
        } else {
            mSwipeToRefreshLayout.setRefreshing(false);
            Toast.makeText(this, getString(R.string.str_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new adapter and layout manager are built each time, so the list scrolls back to the top
     * after a refresh.
     */
    private void setData(List<QuestionsResponseModel> items) {
        mRVQuestions.setAdapter(null);
        mRVQuestions.setLayoutManager(new LinearLayoutManager(this));
        mRVQuestions.setAdapter(new AllQuestionsAdapter(items, this));
    }
}
