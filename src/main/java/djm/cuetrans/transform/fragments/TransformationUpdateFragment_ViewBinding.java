/*
 * Binds TransformationUpdateFragment's view fields to views under a given root and wires its two
 * click handlers. The constructor looks up each required view by id, casts it to the field's type
 * and sets DebouncingOnClickListener handlers that call displayMessage and submit. It keeps those
 * two clicked views so that unbind can remove their listeners. unbind clears every field and
 * listener, and a second call throws IllegalStateException.
 */
package djm.cuetrans.transform.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import djm.cuetrans.transform.R;

public class TransformationUpdateFragment_ViewBinding implements Unbinder {
  private TransformationUpdateFragment target;

  /**
   * The text_question view, kept only so unbind can detach its listener.
   */
  private View textQuestionView;

  private View submitButtonView;

  @UiThread
  public TransformationUpdateFragment_ViewBinding(final TransformationUpdateFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.text_question, "field 'mTextQuestion' and method 'displayMessage'");
    target.mTextQuestion = Utils.castView(view, R.id.text_question, "field 'mTextQuestion'", TextView.class);
    textQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.displayMessage();
      }
    });
    target.mImageCEO = Utils.findRequiredViewAsType(source, R.id.image_department, "field 'mImageCEO'", ImageView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_submit_question, "field 'mButtonSubmitQuestion' and method 'submit'");
    target.mButtonSubmitQuestion = Utils.castView(view, R.id.button_submit_question, "field 'mButtonSubmitQuestion'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoader'", SpinKitView.class);
    target.mRVHighlights = Utils.findRequiredViewAsType(source, R.id.rv_departments, "field 'mRVHighlights'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransformationUpdateFragment target = this.target;
    // The null target marks bindings that are already cleared, so unbind works only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextQuestion = null;
    target.mImageCEO = null;
    target.mTextDate = null;
    target.mButtonSubmitQuestion = null;
    target.mLoader = null;
    target.mRVHighlights = null;

    // Removing the listeners drops their references to the fragment that the views would otherwise
    // keep.
    textQuestionView.setOnClickListener(null);
    textQuestionView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
