/*
 * Walks the app screen by screen under Robolectric and prints each screen's visible text for
 * someone starting it from the command line. Starting at the launcher intent, it builds each
 * activity, waits for its requests and redraw, prints its view tree, and moves on to whatever
 * activity that screen started next. When an email property is set, the first screen with an email
 * field is filled in and submitted once before moving on.
 */
package djm.cuetrans.transform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the host's part for starting the app under Robolectric, run only by the README's
 * start command. It opens the launcher activity and prints what each screen shows. With -Demail
 * and -Dpassword it signs in and follows each screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Picasso takes its context from this provider, so it is set up before any screen loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class, "djm.cuetrans.transform.com.squareup.picasso");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        boolean signIn = System.getProperty("email") != null;
        // Stops when a screen starts no activity; only the next started activity of each screen is
        // followed.
        while (intent != null) {
            // The activity class is resolved from the intent's component name, so any screen the
            // app starts can be built.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            System.out.println("== " + screen.getSimpleName() + (activity.getTitle() != null ? ": " + activity.getTitle() : ""));
            print(activity.getWindow().getDecorView(), "");
            if (signIn && activity.findViewById(R.id.edit_email) != null) {
                // Cleared at once, so later screens with an email field are only printed.
                signIn = false;
                ((EditText) activity.findViewById(R.id.edit_email)).setText(System.getProperty("email"));
                ((EditText) activity.findViewById(R.id.edit_password)).setText(System.getProperty("password", ""));
                activity.findViewById(R.id.button_submit).performClick();
                settle();
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the app's requests come back and the screen redraw. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms give about three seconds: idle runs queued main-thread work, and
        // the sleep lets background requests finish and post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text prints the hint in parentheses, which reads "(null)" when there is no
            // hint.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
