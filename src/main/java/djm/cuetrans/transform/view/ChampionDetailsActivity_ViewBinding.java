/*
 * Connects ChampionDetailsActivity's annotated fields to its layout. Construction looks up the
 * name, position and description text views and the circular image by id, and stores them straight
 * into the activity's non-private fields. unbind clears them again. unbind may run only once: a
 * second call throws, because target is already null.
 */
package djm.cuetrans.transform.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import djm.cuetrans.transform.R;

public class ChampionDetailsActivity_ViewBinding implements Unbinder {
  private ChampionDetailsActivity target;

  public ChampionDetailsActivity_ViewBinding(ChampionDetailsActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChampionDetailsActivity_ViewBinding(ChampionDetailsActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view is of another type, rather than
    // leaving the field null.
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'mTextPosition'", TextView.class);
    target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mTextDescription'", TextView.class);
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'mImageUser'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ChampionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
    target.mTextPosition = null;
    target.mTextDescription = null;
    target.mImageUser = null;
  }
}
