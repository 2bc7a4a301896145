/*
 * Shows one champion's name, position, description and profile picture on a detail screen. The
 * caller passes the champion as a JSON string under the "userObject" extra. onCreate inflates the
 * layout, binds the views, parses that JSON with Gson and hands the model to setUserData, which
 * fills the views. The action bar's home button closes the screen.
 */
package djm.cuetrans.transform.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import djm.cuetrans.transform.R;
import djm.cuetrans.transform.models.GetChampionsDataModel;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.ViewUtils;

/** Represents a user performance screen */
public class ChampionDetailsActivity extends AppCompatActivity {

    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_position)
    TextView mTextPosition;
    @BindView(R.id.text_description)
    TextView mTextDescription;
    @BindView(R.id.image_user)
    CircleImageView mImageUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_champion_details);

        if (getSupportActionBar() != null) {
            ViewUtils.setupActionBar(getSupportActionBar(), this, getString(R.string.individual_performer));
        }
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before setUserData, which writes into the bound fields.
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            Gson gson = new Gson();
            // Without this extra nothing is parsed, and the views keep their layout defaults.
            String userObject = (String) getIntent().getExtras().get(Constants.STR_USER_OBJECT);
            if (userObject != null) {
                GetChampionsDataModel model = gson.fromJson(userObject, GetChampionsDataModel.class);
                setUserData(model);
            }
        }
    }


    /**
     * Prefilling all the item details against its respective views
     */
    private void setUserData(GetChampionsDataModel model) {
        mTextName.setText(model.getFirstName() + " " + model.getLastName());
        mTextPosition.setText(model.getPosition());
        mTextDescription.setText(model.getDescription());
        // The launcher icon is shown while the profile picture is loading, and in place of an
        // empty one, which Picasso refuses.
        if (model.getProfilePicture() != null && !model.getProfilePicture().isEmpty())
            Picasso.get().load(model.getProfilePicture()).placeholder(R.mipmap.ic_launcher).into(mImageUser);
        else
            mImageUser.setImageResource(R.mipmap.ic_launcher);
    }


    // Handle on click of actionbar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        // Every menu item is reported as handled, but only home has an effect.
        return true;
    }

}
