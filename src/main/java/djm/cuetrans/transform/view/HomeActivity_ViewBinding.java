package djm.cuetrans.transform.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import djm.cuetrans.transform.R;

/**
 * Wires HomeActivity's four buttons to their methods; unbind removes the listeners and may run only
 * once.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View dashboardButtonView;

  private View newsLetterButtonView;

  private View allQuestionsButtonView;

  private View logoutButtonView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_dashboard, "method 'openDashboard'");
    dashboardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_newsletter, "method 'openNewsLetters'");
    newsLetterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openNewsLetters();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_all_questions, "method 'openAllQuestions'");
    allQuestionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openAllQuestions();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_logout, "method 'logout'");
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dashboardButtonView.setOnClickListener(null);
    dashboardButtonView = null;
    newsLetterButtonView.setOnClickListener(null);
    newsLetterButtonView = null;
    allQuestionsButtonView.setOnClickListener(null);
    allQuestionsButtonView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
