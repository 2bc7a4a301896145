/*
 * Checks the sign-in screen: good credentials store the reply and open home, a refusal or failed
 * answer keeps the user here, an empty field sends nothing, and an already signed-in user is
 * forwarded at once. Each case inspects the login request body, the latest toast, the next started
 * activity and SharedPreferenceUtils. LOGIN is the shared successful reply; tests that register no
 * reply expect the failure path.
 */
package djm.cuetrans.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.view.HomeActivity;
import djm.cuetrans.transform.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Unlike the other screen tests there is no signIn hook, since signing in is what is tested; only
 * the last test calls signIn itself.
 */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signInWith(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        click(activity.findViewById(R.id.button_submit));
    }

    @Test
    public void rightCredentialsStoreTheLoginAndOpenHome() throws Exception {
        replies.put("employees/login", LOGIN);
        final LoginActivity activity = start();
        signInWith(activity, "amal@cuetrans.example", "secret1");

        String body = request("employees/login").getBody().readUtf8();
        // The body must hold both fields under the keys email and password; the body is passed as
        // the assertion message so a mismatch shows what was sent.
        assertTrue(body, body.contains("\"email\":\"amal@cuetrans.example\"") && body.contains("\"password\":\"secret1\""));
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The employee number from LOGIN is stored, and the logged-in flag is set so a later
        // launch skips this screen.
        assertEquals(1042, SharedPreferenceUtils.getLoginPreference(activity).getResult().getEmployeeNumber());
        assertTrue(SharedPreferenceUtils.getBooleanPreference(Constants.STR_LOGGED_IN));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // A null result with a message is a refusal, and the server's message becomes the toast
        // text.
        replies.put("employees/login", "{\"message\":\"Invalid email or password\",\"result\":null}");
        LoginActivity activity = start();
        signInWith(activity, "amal@cuetrans.example", "wrong");

        waitUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(SharedPreferenceUtils.getLoginPreference(activity));
    }

    @Test
    public void aFailedAnswerSaysSoAndStays() throws Exception {
        // No reply is registered, so the call fails and the generic something-went-wrong text is
        // shown instead of a server message.
        LoginActivity activity = start();
        signInWith(activity, "amal@cuetrans.example", "secret1");

        waitUntil(() -> activity.getString(R.string.str_something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(SharedPreferenceUtils.getLoginPreference(activity));
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        LoginActivity activity = start();
        // An empty password alone is enough to refuse; the sleep lets any stray request arrive
        // before the count is checked.
        signInWith(activity, "amal@cuetrans.example", "");

        assertEquals(activity.getString(R.string.str_enter_email_password), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void keptSignedInGoesStraightHome() {
        // With a login already stored, setup alone finishes the screen and starts home without
        // making a request.
        signIn();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();

        assertTrue(controller.get().isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.getRequestCount());
    }
}
