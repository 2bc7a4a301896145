/*
 * Lists the newsletters, with pull-to-refresh and search. The server's list is stored so it shows
 * offline and so that clearing the search restores it. Tapping a newsletter is handled by
 * NewsLetterAdapter, which downloads the PDF or opens the downloaded copy.
 */
package djm.cuetrans.transform.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.adapter.NewsLetterAdapter;
import djm.cuetrans.transform.models.NewsletterResponseModel;
import djm.cuetrans.transform.models.ResponseDataModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;
import djm.cuetrans.transform.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Represents a list of newsletters */
public class NewsLetterActivity extends AppCompatActivity {
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;
    @BindView(R.id.layout_swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshLayout;
    @BindView(R.id.rv_departments)
    RecyclerView mRVNewsLetter;
    /**
     * Holds the whole list, so every search filters all newsletters.
     */
    private NewsLetterAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_letter);
        if (getSupportActionBar() != null) {
            ViewUtils.setupActionBar(getSupportActionBar(), this, getString(R.string.str_newsletters));
        }
        ButterKnife.bind(this);

        getNewsLetters();
        mSwipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsLetters();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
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
                if (mAdapter != null) {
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

    /** Newsletter API call; the stored list shows offline or when the server sends none */
    private void getNewsLetters() {
        if (new Utils().hasConnection(this)) {
            if (SharedPreferenceUtils.getNewsPreference(this) == null) {
                mLoader.setVisibility(View.VISIBLE);
            }
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.getMonthAndYears(new HashMap<String, String>()).enqueue(new Callback<ResponseDataModel<NewsletterResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseDataModel<NewsletterResponseModel>> call, Response<ResponseDataModel<NewsletterResponseModel>> response) {
                    mLoader.setVisibility(View.GONE);
                    mSwipeToRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null
                            && response.body().getResult().size() > 0) {
                        SharedPreferenceUtils.setNewsPreference(NewsLetterActivity.this, response.body().getResult());
                    }
                    showStoredNewsLetters();
                }

                @Override
                public void onFailure(Call<ResponseDataModel<NewsletterResponseModel>> call, Throwable t) {
                    mLoader.setVisibility(View.GONE);
                    mSwipeToRefreshLayout.setRefreshing(false);
                    call.cancel();
                }
            });
        } else {
            mSwipeToRefreshLayout.setRefreshing(false);
            showStoredNewsLetters();
        }
    }

    private void showStoredNewsLetters() {
        List<NewsletterResponseModel> list = SharedPreferenceUtils.getNewsPreference(this);
        if (list != null) {
            setData(list);
            mAdapter = (NewsLetterAdapter) mRVNewsLetter.getAdapter();
        }
    }

    /** Shows the given newsletters; the adapter's search calls it with the filtered list */
    public void setData(List<NewsletterResponseModel> items) {
        mRVNewsLetter.setAdapter(null);
        mRVNewsLetter.setLayoutManager(new LinearLayoutManager(this));
        mRVNewsLetter.setAdapter(new NewsLetterAdapter(items, this));
    }
}
