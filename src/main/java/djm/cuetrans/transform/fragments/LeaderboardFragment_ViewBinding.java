/*
 * ButterKnife binding that looks up the leaderboard's loader, swipe layout and RecyclerView in the
 * fragment's inflated view and assigns them to the fragment's fields. Each lookup throws if its id
 * is missing or the view has another type. unbind clears those fields again.
 */
package djm.cuetrans.transform.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

/**
 * Binds LeaderboardFragment's loader, refresh layout and list; unbind may run only once.
 */
public class LeaderboardFragment_ViewBinding implements Unbinder {
  private LeaderboardFragment target;

  public LeaderboardFragment_ViewBinding(LeaderboardFragment target, View source) {
    this.target = target;

    target.mLoader = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
    target.mSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_refresh, "field 'mSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    target.mRVLeaderBoard = Utils.findRequiredViewAsType(source, R.id.rv_departments, "field 'mRVLeaderBoard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaderboardFragment target = this.target;
    // Because target is nulled before the fields are cleared, any later unbind fails fast at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoader = null;
    target.mSwipeToRefreshLayout = null;
    target.mRVLeaderBoard = null;
  }
}
