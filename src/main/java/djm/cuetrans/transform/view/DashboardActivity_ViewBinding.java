package djm.cuetrans.transform.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;

import djm.cuetrans.transform.R;

/**
 * Connects DashboardActivity's bottom navigation bar field to the bar with id bottom_bar, and
 * clears it on unbind. unbind throws if called a second time.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // Fails, rather than leaving the field null, when the id is missing or the view is another
    // type.
    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationBar = null;
  }
}
