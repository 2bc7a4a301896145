/*
 * Connects IdeaBankActivity's spinner, swipe-to-refresh layout and recycler view fields to the
 * views with the matching ids when constructed, and sets those fields back to null in unbind. Each
 * instance serves one binding, and calling unbind again throws.
 */
package djm.cuetrans.transform.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

public class IdeaBankActivity_ViewBinding implements Unbinder {
  private IdeaBankActivity target;

  public IdeaBankActivity_ViewBinding(IdeaBankActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public IdeaBankActivity_ViewBinding(IdeaBankActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately when its id is missing or holds another view type.
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
    target.mSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_refresh, "field 'mSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    target.mRVIdeaBank = Utils.findRequiredViewAsType(source, R.id.rv_departments, "field 'mRVIdeaBank'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IdeaBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoader = null;
    target.mSwipeToRefreshLayout = null;
    target.mRVIdeaBank = null;
  }
}
