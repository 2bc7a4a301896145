/*
 * Shows champion categories grouped by period (month and year), fetched from a remote API and
 * cached in shared preferences. onCreateView binds the views and calls getChampions, which sends a
 * date value taken from the cache and, on a non-empty result, fills the period spinner and stores
 * the result as the new cache. Offline, it fills the spinner from the cache instead. Filling the
 * spinner copies the periods into mListChampions; choosing a period in the spinner calls
 * spinnerItemSelected, which finds that period's categories by position and rebuilds the recycler
 * with them. Pull-to-refresh reruns the same fetch.
 */
package djm.cuetrans.transform.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.AlTasnimApp;
import djm.cuetrans.transform.R;
import djm.cuetrans.transform.adapter.ChampionsAdapter;
import djm.cuetrans.transform.models.GetChampionsCategoryModel;
import djm.cuetrans.transform.models.GetChampionsResponseModel;
import djm.cuetrans.transform.models.ResponseDataModel;
import djm.cuetrans.transform.network.APIClient;
import djm.cuetrans.transform.network.APIInterface;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChampionsFragment extends Fragment {

    /**
     * This field and the three below are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.rv_departments)
    RecyclerView mRVChampions;
    @BindView(R.id.spin_kit)
    SpinKitView mLoader;
    /**
     * Holds one "month year" label per period, in the same order as mListChampions, so a spinner
     * position is also an index into that list.
     */
    @BindView(R.id.spinner_years)
    Spinner mSpinnerMonths;
    @BindView(R.id.layout_swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshLayout;

    /**
     * The periods behind the spinner; null until setYearsSpinnerAdapter first runs, which then
     * reuses this same list by clearing and refilling it.
     */
    private List<GetChampionsResponseModel> mListChampions = null;

    /**
     * Takes no arguments; all data comes from the network or the cache.
     */
    public static ChampionsFragment newInstance() {
        ChampionsFragment fragment = new ChampionsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_champions, container, false);
        // Binding must happen before getChampions(), because that call touches the loader and
        // the spinner straight away.
        ButterKnife.bind(this, view);

        // Runs on every view creation, so each return to this fragment fetches again; the refresh
        // listener below calls the same method.
        getChampions();
        mSwipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getChampions();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment; that callback
        // clears the items already in the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Reached through the spinner's selection listener. The position indexes mListChampions
     * because the labels were built from it in order. Nothing happens while no periods are loaded.
     */
    public void spinnerItemSelected(Spinner spinner, int position) {
        if (mListChampions != null && mListChampions.size() > 0) {
            // A period with a null or empty category list empties the recycler.
            if (mListChampions.get(position).getCategories() != null && mListChampions.get(position).getCategories().size() > 0)
                setData(mListChampions.get(position).getCategories());
            else
                setData(new ArrayList<GetChampionsCategoryModel>());
        }
    }

    /**
     * Online, the request carries a date entry: the first cached period's last-update stamp, or an
     * empty value if that stamp is null or no cache exists. A non-empty result replaces the
     * spinner and the cache. A successful but empty result falls back to the cache. Any other
     * outcome only stops the indicators. Offline, the cached periods are shown without a request.
     */
    private void getChampions() {
        if (new Utils().hasConnection(getActivity())) {
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

            HashMap<String, String> map = new HashMap<>();
            //champions API
            if (SharedPreferenceUtils.getChampionPreference(getActivity()) != null) {
                try {
                    // get(0) throws on an empty cached list; the catch below then leaves the date
                    // entry out of the map entirely.
                    GetChampionsResponseModel model = SharedPreferenceUtils.getChampionPreference(getActivity()).get(0);
                    if (model.getLastUpdatedAt() == null) {
                        map.put(Constants.STR_DATE, "");
                    } else {
                        map.put(Constants.STR_DATE, model.getLastUpdatedAt());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The loader appears only when there is no cache; with a cache, only the swipe
                // indicator (if any) shows progress.
                mLoader.setVisibility(View.VISIBLE);
                map.put(Constants.STR_DATE, "");
            }
            Call<ResponseDataModel<GetChampionsResponseModel>> call = apiInterface.getAllChampions(map);

            call.enqueue(new Callback<ResponseDataModel<GetChampionsResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseDataModel<GetChampionsResponseModel>> call, Response<ResponseDataModel<GetChampionsResponseModel>> response) {
                    // The loader and the swipe indicator are stopped on any response.
                    mLoader.setVisibility(View.GONE);
                    if (mSwipeToRefreshLayout.isRefreshing())
                        mSwipeToRefreshLayout.setRefreshing(false);
                    // A non-successful status changes nothing shown beyond the indicators already
                    // cleared above.
                    if (response.isSuccessful()) {
                        ResponseDataModel<GetChampionsResponseModel> responseDataModel = response.body();
                        // A null or empty result keeps the old cache; the spinner is refilled from
                        // it only if it holds at least one period.
                        if (responseDataModel.getResult() != null && responseDataModel.getResult().size() > 0) {
                            setYearsSpinnerAdapter(responseDataModel.getResult());
                            // Saved after the spinner is filled, so the next request sends the
                            // first period of this result as its date.
                            SharedPreferenceUtils.setChampionPreference(getContext(), responseDataModel.getResult());
                        } else {
                            if (SharedPreferenceUtils.getChampionPreference(getActivity()) != null && SharedPreferenceUtils.getChampionPreference(getActivity()).size() > 0) {
                                try {
                                    setYearsSpinnerAdapter(SharedPreferenceUtils.getChampionPreference(getActivity()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDataModel<GetChampionsResponseModel>> call, Throwable t) {
                    mLoader.setVisibility(View.GONE);
                    if (mSwipeToRefreshLayout.isRefreshing())
                        mSwipeToRefreshLayout.setRefreshing(false);
                    // On failure, the spinner and recycler keep whatever they already showed.
                    call.cancel();


                }
            });
        } else {
            // Offline: the swipe indicator is stopped and the cached periods, if any, are shown;
            // no request is made.
            mSwipeToRefreshLayout.setRefreshing(false);
            if (SharedPreferenceUtils.getChampionPreference(getActivity()) != null) {
                try {
                    setYearsSpinnerAdapter(SharedPreferenceUtils.getChampionPreference(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /*Set Data to Recycler View*/
    private void setData(List<GetChampionsCategoryModel> list) {
        // Each call detaches the old adapter and attaches a new layout manager and adapter, so the
        // list is replaced rather than updated in place.
        mRVChampions.setAdapter(null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVChampions.setLayoutManager(layoutManager);
        ChampionsAdapter adapter = new ChampionsAdapter(list, getActivity());
        mRVChampions.setAdapter(adapter);
    }


    private void setYearsSpinnerAdapter(final List<GetChampionsResponseModel> list) {
        if (mListChampions == null)
            mListChampions = new ArrayList<>();
        else
            mListChampions.clear();

        // Copied before the labels are built, so index i in mListChampions and in the spinner
        // refer to the same period.
        mListChampions.addAll(list);

        mSpinnerMonths.setAdapter(null);

        ArrayList<String> monthsList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // Each label joins month and year with one space; a month value m and year value y
            // give "m y".
            monthsList.add(list.get(i).getMonth() + " " + list.get(i).getYear());
        }

        // Uses the application-wide context and the platform's simple spinner layouts for the
        // closed and drop-down rows.
        ArrayAdapter monthsAdapter = new ArrayAdapter(AlTasnimApp.getContext(), android.R.layout.simple_spinner_item, monthsList);
        monthsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerMonths.setAdapter(monthsAdapter);
    }
}
