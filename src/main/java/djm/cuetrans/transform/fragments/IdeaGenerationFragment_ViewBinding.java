/*
 * ButterKnife binding that, on construction, looks up the fragment's four inputs, its submit
 * button and its loader in the inflated view and assigns them to the fragment's fields. It also
 * attaches click listeners that call submit and openIdeaBank. The two clicked views are kept so
 * that unbind can detach their listeners after clearing the fragment's fields.
 */
package djm.cuetrans.transform.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

/**
 * Binds IdeaGenerationFragment's form and wires its submit and idea bank buttons; unbind may run
 * only once.
 */
public class IdeaGenerationFragment_ViewBinding implements Unbinder {
  private IdeaGenerationFragment target;

  private View submitButtonView;

  private View ideaBankButtonView;

  public IdeaGenerationFragment_ViewBinding(final IdeaGenerationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the field named in the message, if the id is
    // missing or the view has another type.
    target.mEditIdeaName = Utils.findRequiredViewAsType(source, R.id.edit_idea_name, "field 'mEditIdeaName'", EditText.class);
    target.mEditIdeaDescription = Utils.findRequiredViewAsType(source, R.id.edit_idea_description, "field 'mEditIdeaDescription'", EditText.class);
    target.mEditNames = Utils.findRequiredViewAsType(source, R.id.edit_names, "field 'mEditNames'", EditText.class);
    target.mEditEstimatedValue = Utils.findRequiredViewAsType(source, R.id.edit_estimated_value, "field 'mEditEstimatedValue'", EditText.class);
    // One lookup serves both the field and the click handler, so its message names both.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mButtonSubmit' and method 'submit'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_submit, "field 'mButtonSubmit'", Button.class);
    submitButtonView = view;
    // ButterKnife debounces this listener, so rapid repeated taps do not run submit twice in one
    // go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    // The idea bank button has no field, only a handler, so its view is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.button_idea_bank, "method 'openIdeaBank'");
    ideaBankButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openIdeaBank();
      }
    });
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    IdeaGenerationFragment target = this.target;
    // Nulling target first makes a second unbind fail here, before it reaches the view references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditIdeaName = null;
    target.mEditIdeaDescription = null;
    target.mEditNames = null;
    target.mEditEstimatedValue = null;
    target.mButtonSubmit = null;
    target.mLoader = null;

    // Removing the listeners drops the views' references to the fragment.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    ideaBankButtonView.setOnClickListener(null);
    ideaBankButtonView = null;
  }
}
