/*
 * Shows a list of criteria from a remote API in a recycler, with the last good result cached in
 * shared preferences. getCriteria runs at view creation and on each pull-to-refresh. Online, it
 * shows the cached list at once and sends the update stamp of the first criterion in the first
 * cached entry; a non-empty response then replaces both the shown list and the cache. Offline, it
 * shows the cache only. setData builds a new adapter on every call.
 */
package djm.cuetrans.transform.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import djm.cuetrans.transform.adapter.CriteriaAdapter;
import djm.cuetrans.transform.models.CriteriaDataModel;
import djm.cuetrans.transform.models.CriteriaResponseModel;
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

public class CriteriaFragment extends Fragment {

    @BindView(R.id.recycler_criteria)
    RecyclerView mRVCriteria;
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;
    @BindView(R.id.layout_swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshLayout;

    /**
     * Reassigned by every setData call; holds the adapter currently attached to the recycler.
     */
    private CriteriaAdapter mAdapter;

    public static CriteriaFragment newInstance() {
        CriteriaFragment fragment = new CriteriaFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_criteria, container, false);
        ButterKnife.bind(this, view);

        getCriteria();
        mSwipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCriteria();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }


    private void getCriteria() {
        if (new Utils().hasConnection(getActivity())) {
            // Shown on every online fetch, even when cached data is shown at the same time.
            mLoader.setVisibility(View.VISIBLE);
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            HashMap<String, String> map = new HashMap<>();
            //criteria API
            if (SharedPreferenceUtils.getCriteriaPreference(getActivity()) != null) {
                try {
                    // get(0) throws on an empty cached list before setData runs, so nothing is
                    // shown and the map stays empty.
                    CriteriaResponseModel model = SharedPreferenceUtils.getCriteriaPreference(getActivity()).get(0);
                    setData(SharedPreferenceUtils.getCriteriaPreference(getActivity()));
                    // If any link in this chain is null or empty, the exception comes after the
                    // cached list is shown, and no "dateTime" key is sent.
                    map.put(Constants.STR_DATE, model.getCriteriaList().get(0).getUpdatedAt());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mLoader.setVisibility(View.VISIBLE);
                // With no cache, an empty date value is sent.
                map.put(Constants.STR_DATE, "");
            }

            Call<ResponseDataModel<CriteriaResponseModel>> call = apiInterface.getCriteria(map);
            call.enqueue(new Callback<ResponseDataModel<CriteriaResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseDataModel<CriteriaResponseModel>> call, Response<ResponseDataModel<CriteriaResponseModel>> response) {
                    // The loader and swipe indicator are cleared on any reply, error statuses too.
                    mLoader.setVisibility(View.GONE);
                    if (mSwipeToRefreshLayout.isRefreshing())
                        mSwipeToRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        ResponseDataModel<CriteriaResponseModel> responseDataModel = response.body();
                        // A null or empty result, or a non-successful status, leaves both the
                        // shown list and the cache as they were.
                        if (responseDataModel.getResult() != null && responseDataModel.getResult().size() > 0) {
                            setData(responseDataModel.getResult());
                            SharedPreferenceUtils.setCriteriaPreference(getActivity(), responseDataModel.getResult());
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseDataModel<CriteriaResponseModel>> call, Throwable t) {
                    mLoader.setVisibility(View.GONE);
                    if (mSwipeToRefreshLayout.isRefreshing())
                        mSwipeToRefreshLayout.setRefreshing(false);
                    // On failure, whatever list was already shown stays.
                    call.cancel();

                }
            });
        } else {
            // Offline: the swipe indicator is stopped and only the cached list, if any, is shown.
            mSwipeToRefreshLayout.setRefreshing(false);
            if (SharedPreferenceUtils.getCriteriaPreference(getActivity()) != null) {
                try {
                    setData(SharedPreferenceUtils.getCriteriaPreference(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Replaces the layout manager and adapter together; the list is rebuilt rather than updated.
     */
    private void setData(List<CriteriaResponseModel> list) {
        mRVCriteria.setAdapter(null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVCriteria.setLayoutManager(layoutManager);
        mAdapter = new CriteriaAdapter(list, getActivity());
        mRVCriteria.setAdapter(mAdapter);
    }

}
