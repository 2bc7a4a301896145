/*
 * Shows the initiatives of one department, taken from a leaderboard entry passed in as JSON under
 * the "leaderboardObject" extra, with search and pull-to-refresh. onCreate parses that entry into
 * the static mLeaderboardResponseModel and titles the action bar with its department name.
 * getInitiatives reads the initiatives from that model without any network call, and setData shows
 * them with the financial year. The search box filters through the adapter that setData creates.
 */
package djm.cuetrans.transform.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.adapter.InitiativesAdapter;
import djm.cuetrans.transform.models.InitiativeDataModel;
import djm.cuetrans.transform.models.LeaderboardResponseModel;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.ViewUtils;

import java.util.List;

/** Represents a list of respective departments initiatives */
public class InitiativesActivity extends AppCompatActivity {
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;
    @BindView(R.id.rv_departments)
    RecyclerView mRVInitiatives;
    @BindView(R.id.layout_swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshLayout;
    @BindView(R.id.text_target_year)
    TextView mTextTargetYear;
    /**
     * Static, so it is shared by every instance and keeps the last parsed entry. When the extra is
     * absent, the previous entry or the empty default is shown.
     */
    public static LeaderboardResponseModel mLeaderboardResponseModel = new LeaderboardResponseModel();
    /**
     * Null until setData runs, which happens only for a non-empty list.
     */
    InitiativesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiatives);
        ButterKnife.bind(this);

        // Checking if data is received from intent and converting it to model
        if (getIntent().getExtras() != null) {
            Gson gson = new Gson();
            String leaderboardItemObject = (String) getIntent().getExtras().get(Constants.STR_LEADERBOARD_OBJECT);
            if (leaderboardItemObject != null) {
                mLeaderboardResponseModel = gson.fromJson(leaderboardItemObject, LeaderboardResponseModel.class);
                // The title is set only when an entry was received; otherwise the action bar keeps
                // its default.
                if (getSupportActionBar() != null) {
                    ViewUtils.setupActionBar(getSupportActionBar(), this, mLeaderboardResponseModel.getDepartmentName());
                }
            }
        }


        // Loading initiatives from the received model
        getInitiatives();

        // Handling swipe to refresh
        mSwipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInitiatives();
            }
        });
    }

    // Handling search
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
                // Without a non-empty list no adapter exists, and search is ignored.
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

    /**
     * Shows the initiatives held by the received leaderboard model
     */
    private void getInitiatives() {
        // Refreshing only re-reads the same model, so the indicator is stopped right away.
        if (mSwipeToRefreshLayout.isRefreshing()) {
            mSwipeToRefreshLayout.setRefreshing(false);
        }
        List<InitiativeDataModel> list = mLeaderboardResponseModel.getInitiatives();
        // An empty or missing list leaves the screen as it was, with no message.
        if (list != null && list.size() > 0) {
            setData(list);
        }
    }

    /** Populating initiatives in adapter */
    public void setData(List<InitiativeDataModel> items) {
        // The year is shown with a fixed currency suffix, e.g. a financial year of "X" displays as
        // "X (in OMR)".
        mTextTargetYear.setText(mLeaderboardResponseModel.getFinancialYear() + " (in OMR)");
        // Clearing and replacing the adapter and layout manager rebuilds the list from items,
        // dropping any earlier filter.
        mRVInitiatives.setAdapter(null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRVInitiatives.setLayoutManager(layoutManager);
        mAdapter = new InitiativesAdapter(items, this);
        mRVInitiatives.setAdapter(mAdapter);
    }
}
