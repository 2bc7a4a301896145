/*
 * Looks up CriteriaFragment's three view fields by id in its inflated layout; ButterKnife's
 * helpers throw if a view is missing or has the wrong type. No listeners are attached, so unbind
 * only nulls the fields.
 */
package djm.cuetrans.transform.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

public class CriteriaFragment_ViewBinding implements Unbinder {
  private CriteriaFragment target;

  public CriteriaFragment_ViewBinding(CriteriaFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spin_kit, "field 'mLoader'");
    target.mLoader = Utils.castView(view, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.layout_swipe_to_refresh, "field 'mSwipeToRefreshLayout'");
    target.mSwipeToRefreshLayout = Utils.castView(view, R.id.layout_swipe_to_refresh, "field 'mSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.recycler_criteria, "field 'mRVCriteria'");
    target.mRVCriteria = Utils.castView(view, R.id.recycler_criteria, "field 'mRVCriteria'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CriteriaFragment target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoader = null;
    target.mSwipeToRefreshLayout = null;
    target.mRVCriteria = null;
  }
}
