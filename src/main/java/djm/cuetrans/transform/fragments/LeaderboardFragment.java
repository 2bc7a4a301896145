/*
 * Shows department rankings in a RecyclerView, fetched from the server and cached in shared
 * preferences. The list loads once in onCreateView and again on each swipe. Online, it asks the
 * server with the cached first item's updatedAt, stores a non-empty reply over the cache, and then
 * redraws from the cache. Offline, it redraws from the cache directly. search filters through the
 * adapter captured after the last redraw from the cache, while onEvent shows any list passed to it
 * in a fresh adapter and leaves mAdapter on the full list.
 */
package djm.cuetrans.transform.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.adapter.LeaderboardAdapter;
import djm.cuetrans.transform.models.LeaderboardResponseModel;
import djm.cuetrans.transform.models.ResponseDataModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the departments' leaderboard, searched from the dashboard's action bar. It caches the last
 * server result in shared preferences so the list can still be shown offline, and so that an empty
 * search restores it.
 */
public class LeaderboardFragment extends Fragment implements LeaderboardAdapter.EventListener {

    @BindView(R.id.rv_departments)
    RecyclerView mRVLeaderBoard;
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;
    @BindView(R.id.layout_swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshLayout;

    /**
     * Holds the whole list, so every search filters all departments; filtered lists are shown
     * through adapters of their own.
     */
    private LeaderboardAdapter mAdapter;

    public static LeaderboardFragment newInstance() {
        return new LeaderboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        ButterKnife.bind(this, view);

        // The same method serves both the first load and every swipe.
        getDepartments();
        mSwipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDepartments();
            }
        });

        return view;
    }

    /**
     * Does nothing until a cached list has been shown, because mAdapter is set only in
     * showStoredDepartments.
     */
    public void search(String text) {
        if (mAdapter != null) {
            mAdapter.getFilter().filter(text);
        }
    }

    @Override
    public void onEvent(List<LeaderboardResponseModel> data) {
        // Replaces only the displayed adapter; mAdapter keeps the full list, so the next search
        // starts from all departments again.
        setData(data);
    }

    /**
     * Loads the departments from the server, or from the cache when there is no connection. The
     * request sends the cached first item's updatedAt as "dateTime", or an empty string if nothing
     * is cached.
     */
    private void getDepartments() {
        if (new Utils().hasConnection(getActivity())) {
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            HashMap<String, String> map = new HashMap<>();
            // With a cache, the loader stays hidden; without one, the loader is shown and the date
            // is sent as an empty string.
            if (SharedPreferenceUtils.getLeaderPreference(getActivity()) != null) {
                // The catch also covers an empty cached list, where get(0) throws; in that case no
                // date key is put in the map at all.
                try {
                    String updatedAt = SharedPreferenceUtils.getLeaderPreference(getActivity()).get(0).getUpdatedAt();
                    map.put(Constants.STR_DATE, updatedAt == null ? "" : updatedAt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mLoader.setVisibility(View.VISIBLE);
                map.put(Constants.STR_DATE, "");
            }
            Call<ResponseDataModel<LeaderboardResponseModel>> call = apiInterface.getDepartments(map);
            call.enqueue(new Callback<ResponseDataModel<LeaderboardResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseDataModel<LeaderboardResponseModel>> call, Response<ResponseDataModel<LeaderboardResponseModel>> response) {
                    mLoader.setVisibility(View.GONE);
                    if (mSwipeToRefreshLayout.isRefreshing())
                        mSwipeToRefreshLayout.setRefreshing(false);
                    // A failed status leaves the screen as it was and shows no message.
                    if (response.isSuccessful()) {
                        ResponseDataModel<LeaderboardResponseModel> responseDataModel = response.body();
                        // An empty result means nothing is newer than the cache, which is shown.
                        if (responseDataModel.getResult() != null && responseDataModel.getResult().size() > 0) {
                            // The reply replaces the whole cache, so rows missing from it are also
                            // gone from the next display.
                            SharedPreferenceUtils.setLeaderPreference(getActivity(), responseDataModel.getResult());
                        }
                        // Runs even when nothing was stored: it redraws from the existing cache,
                        // which also resets any active search.
                        showStoredDepartments();
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataModel<LeaderboardResponseModel>> call, Throwable t) {
                    mLoader.setVisibility(View.GONE);
                    if (mSwipeToRefreshLayout.isRefreshing())
                        mSwipeToRefreshLayout.setRefreshing(false);
                    call.cancel();
                }
            });
        } else {
            // Stops a spinner that a swipe started, since no request will end it.
            mSwipeToRefreshLayout.setRefreshing(false);
            showStoredDepartments();
        }
    }

    /**
     * With no cache, nothing is drawn and mAdapter stays as it was, e.g. null on a first start
     * while offline.
     */
    private void showStoredDepartments() {
        List<LeaderboardResponseModel> list = SharedPreferenceUtils.getLeaderPreference(getActivity());
        if (list != null) {
            setData(list);
            // Read back from the view, so that mAdapter is exactly the adapter just built around
            // the full list.
            mAdapter = (LeaderboardAdapter) mRVLeaderBoard.getAdapter();
        }
    }

    /*Set Data to Recycler View*/
    private void setData(List<LeaderboardResponseModel> list) {
        // Detaching the adapter and setting a new layout manager each time rebuilds the list from
        // scratch and scrolls it back to the top.
        mRVLeaderBoard.setAdapter(null);
        mRVLeaderBoard.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this lets the adapter call back into onEvent.
        mRVLeaderBoard.setAdapter(new LeaderboardAdapter(list, getActivity(), this));
    }
}
