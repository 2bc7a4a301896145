/*
 * Connects ChampionsFragment's four view fields to views in its inflated layout and sends spinner
 * selections to spinnerItemSelected. The constructor looks up each view by id and casts it to the
 * field's type; ButterKnife's helpers throw if a view is missing or has the wrong type. unbind
 * nulls the fields and removes the spinner listener, and it may run only once.
 */
package djm.cuetrans.transform.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

public class ChampionsFragment_ViewBinding implements Unbinder {
  private ChampionsFragment target;

  /**
   * Kept so unbind can still reach the spinner to detach its listener after the fragment's field
   * has been nulled.
   */
  private View spinnerYearsView;

  public ChampionsFragment_ViewBinding(final ChampionsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spin_kit, "field 'mLoader'");
    target.mLoader = Utils.castView(view, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.spinner_years, "field 'mSpinnerMonths' and method 'spinnerItemSelected'");
    target.mSpinnerMonths = Utils.castView(view, R.id.spinner_years, "field 'mSpinnerMonths'", Spinner.class);
    spinnerYearsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }

      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Casts the parent to Spinner for the first argument and passes the position through; the
        // row view and id are dropped.
        target.spinnerItemSelected(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
      }
    });
    target.mSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_refresh, "field 'mSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    target.mRVChampions = Utils.findRequiredViewAsType(source, R.id.rv_departments, "field 'mRVChampions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChampionsFragment target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoader = null;
    target.mSpinnerMonths = null;
    target.mSwipeToRefreshLayout = null;
    target.mRVChampions = null;

    ((AdapterView<?>) spinnerYearsView).setOnItemSelectedListener(null);
    spinnerYearsView = null;
  }
}
