/*
 * Replaces an ActionBar's built-in title with an inflated custom layout and later changes that
 * layout's title text.
 */
package djm.cuetrans.transform.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import djm.cuetrans.transform.R;

public class ViewUtils {


    /**
     * Hides the built-in title so only the custom tvTitle shows, and turns on the up arrow. The
     * view is inflated with no parent, so the params passed here give it full width and left
     * alignment.
     */
    public static void setupActionBar(ActionBar actionBar, Context mContext, String strTitle) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View customView = inflater.inflate(R.layout.layout_actionbar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT);
        TextView titleView = customView.findViewById(R.id.tvTitle);
        titleView.setText(strTitle);
        actionBar.setCustomView(customView, params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    /**
     * Must run after setupActionBar on the same ActionBar, because it looks up tvTitle inside the
     * custom view that setupActionBar installs.
     */
    public static void updateActionbarTitle(ActionBar actionBar, String strTitle){
        final TextView titleView = actionBar.getCustomView()
                .findViewById(R.id.tvTitle);
        titleView.setText(strTitle);
    }
}
