package djm.cuetrans.transform.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

/**
 * Binds NewsLetterActivity's loader, refresh layout and list; unbind may run only once.
 */
public class NewsLetterActivity_ViewBinding implements Unbinder {
  private NewsLetterActivity target;

  public NewsLetterActivity_ViewBinding(NewsLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsLetterActivity_ViewBinding(NewsLetterActivity target, View source) {
    this.target = target;

    target.mLoader = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
    target.mSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_refresh, "field 'mSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    target.mRVNewsLetter = Utils.findRequiredViewAsType(source, R.id.rv_departments, "field 'mRVNewsLetter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoader = null;
    target.mSwipeToRefreshLayout = null;
    target.mRVNewsLetter = null;
  }
}
