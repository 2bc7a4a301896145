/*
 * Connects InitiativesActivity's target-year text, spinner, swipe-to-refresh layout and recycler
 * view fields to the views with the matching ids, writing straight into the activity's non-private
 * fields. unbind clears all four. All lookups must succeed for construction to complete. unbind
 * may be called only once, because it nulls target and throws if target is already null.
 */
package djm.cuetrans.transform.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

public class InitiativesActivity_ViewBinding implements Unbinder {
  private InitiativesActivity target;

  public InitiativesActivity_ViewBinding(InitiativesActivity target) {
    // The window's decor view is searched, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InitiativesActivity_ViewBinding(InitiativesActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is absent or the view has another type.
    target.mTextTargetYear = Utils.findRequiredViewAsType(source, R.id.text_target_year, "field 'mTextTargetYear'", TextView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
    target.mSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_refresh, "field 'mSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    target.mRVInitiatives = Utils.findRequiredViewAsType(source, R.id.rv_departments, "field 'mRVInitiatives'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InitiativesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTargetYear = null;
    target.mLoader = null;
    target.mSwipeToRefreshLayout = null;
    target.mRVInitiatives = null;
  }
}
