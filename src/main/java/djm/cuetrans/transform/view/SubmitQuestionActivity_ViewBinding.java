/*
 * Wires a SubmitQuestionActivity's views and click handlers from a view hierarchy, and clears them
 * again on unbind. The constructor looks up each required view by id, stores it in the activity's
 * fields, and attaches debounced click listeners that call selectImage and submit. Unbind nulls
 * those fields and removes the listeners. Construction must come before unbind, and unbind may run
 * only once.
 */
package djm.cuetrans.transform.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

public class SubmitQuestionActivity_ViewBinding implements Unbinder {
  private SubmitQuestionActivity target;

  /**
   * Kept so unbind can remove the listener set on the image layout.
   */
  private View layoutImageView;

  private View submitButtonView;

  public SubmitQuestionActivity_ViewBinding(SubmitQuestionActivity target) {
    // Binds against the activity window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitQuestionActivity_ViewBinding(final SubmitQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mEditWho = Utils.findRequiredViewAsType(source, R.id.edit_idea_name, "field 'mEditWho'", EditText.class);
    target.mEditWhat = Utils.findRequiredViewAsType(source, R.id.edit_names, "field 'mEditWhat'", EditText.class);
    target.mImageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'mImageAdd'", ImageView.class);
    target.mImageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'mImageSelected'", ImageView.class);
    target.mEditQuestion = Utils.findRequiredViewAsType(source, R.id.edit_idea_description, "field 'mEditQuestion'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both in the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_image, "field 'mLayoutImage' and method 'selectImage'");
    target.mLayoutImage = Utils.castView(view, R.id.layout_image, "field 'mLayoutImage'", RelativeLayout.class);
    layoutImageView = view;
    // The debouncing listener drops rapid repeat taps, so selectImage is not called several times
    // for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mButtonSubmitQuestion' and method 'submit'");
    target.mButtonSubmitQuestion = Utils.castView(view, R.id.button_submit, "field 'mButtonSubmitQuestion'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    SubmitQuestionActivity target = this.target;
    // A second call fails loudly, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditWho = null;
    target.mEditWhat = null;
    target.mImageAdd = null;
    target.mImageSelected = null;
    target.mEditQuestion = null;
    target.mLayoutImage = null;
    target.mButtonSubmitQuestion = null;
    target.mLoader = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    layoutImageView.setOnClickListener(null);
    layoutImageView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
