/*
 * Covers the cost-saving idea form on the dashboard's third tab, its offline store, its resend on
 * a connectivity broadcast, and the idea bank list. Online submissions are checked key by key in
 * the posted JSON; offline ones are checked as '$'-joined strings saved under
 * Constants.STR_IDEA_LIST. A CONNECTIVITY_ACTION broadcast makes the app post each stored string
 * and clear the list only when the server accepts, and this must still work after the dashboard is
 * recreated.
 */
package djm.cuetrans.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.view.DashboardActivity;
import djm.cuetrans.transform.view.HomeActivity;
import djm.cuetrans.transform.view.IdeaBankActivity;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Cost saving ideas: online, stored offline and resent, and the idea bank. */
public class IdeasTest extends AppTestBase {

    @Before
    public void signedIn() {
        signIn();
    }

    /**
     * The ideas form is the bottom bar's child at index 2 of a dashboard opened from home.
     */
    private DashboardActivity ideasTab() {
        DashboardActivity dashboard = open(Robolectric.buildActivity(HomeActivity.class).setup().get(),
                R.id.button_dashboard, DashboardActivity.class);
        click(((ViewGroup) dashboard.findViewById(R.id.bottom_bar)).getChildAt(2));
        return dashboard;
    }

    /**
     * Fills the four form fields and submits; callers pass empty strings to check how blank
     * optional fields are handled.
     */
    private void submit(DashboardActivity dashboard, String name, String description, String people, String value) {
        ((EditText) dashboard.findViewById(R.id.edit_idea_name)).setText(name);
        ((EditText) dashboard.findViewById(R.id.edit_idea_description)).setText(description);
        ((EditText) dashboard.findViewById(R.id.edit_names)).setText(people);
        ((EditText) dashboard.findViewById(R.id.edit_estimated_value)).setText(value);
        click(dashboard.findViewById(R.id.button_submit));
    }

    @Test
    public void anOnlineIdeaReachesTheServerWithItsSixKeys() throws Exception {
        replies.put("ideas/addIdea", "{\"message\":\"Idea submitted\"}");
        final DashboardActivity dashboard = ideasTab();
        submit(dashboard, "Solar", "Panels on roofs", "Mona", "1200");

        // The posted JSON carries the four form values plus the signed-in employee's id and name,
        // six keys in all.
        JsonObject sent = json(request("ideas/addIdea"));
        assertEquals("1042", sent.get(Constants.STR_EMP_ID).getAsString());
        assertEquals("Solar", sent.get(Constants.STR_IDEA_NAME).getAsString());
        assertEquals("Panels on roofs", sent.get(Constants.STR_IDEA_DESCRIPTION).getAsString());
        assertEquals("Mona", sent.get(Constants.STR_NAME_OF_PEOPLE).getAsString());
        assertEquals("1200", sent.get(Constants.STR_ESTIMATED_VALUE).getAsString());
        assertEquals("Amal", sent.get(Constants.STR_EMP_NAME).getAsString());
        waitUntil(() -> "Idea submitted".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit clears the name field, leaving the form ready for another idea.
        assertEquals("", text(dashboard.getWindow().getDecorView(), R.id.edit_idea_name));
    }

    @Test
    public void anOfflineIdeaIsStoredInTheSixFieldForm() throws Exception {
        goOffline();
        DashboardActivity dashboard = ideasTab();
        submit(dashboard, "Solar", "Panels on roofs", "", "");

        // The stored form is employee id, idea name, description, people, value and employee name
        // joined by '$', with the two empty optional fields written as NA.
        assertEquals(Arrays.asList("1042$Solar$Panels on roofs$NA$NA$Amal"),
                SharedPreferenceUtils.getArrayList(Constants.STR_IDEA_LIST));
        assertEquals(dashboard.getString(R.string.str_idea_saved_offline), ShadowToast.getTextOfLatestToast());
        // While offline nothing is sent; only the stored entry and the toast result.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void onAConnectivityBroadcastTheStoredIdeasAreSentAndCleared() throws Exception {
        replies.put("ideas/addIdea", "{\"message\":\"Idea submitted\"}");
        // Seeds one stored idea as if saved offline earlier; no activity is open, so the resend
        // must come from the broadcast alone.
        SharedPreferenceUtils.saveArrayList(new ArrayList<>(Arrays.asList("1077$Route$Shorter routes$NA$300$Salim")),
                Constants.STR_IDEA_LIST);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        JsonObject sent = json(request("ideas/addIdea"));
        assertEquals("1077", sent.get(Constants.STR_EMP_ID).getAsString());
        assertEquals("Shorter routes", sent.get(Constants.STR_IDEA_DESCRIPTION).getAsString());
        // NA in the stored people field is posted as an empty string, while the stored 300 is
        // posted unchanged.
        assertEquals("", sent.get(Constants.STR_NAME_OF_PEOPLE).getAsString());
        assertEquals("300", sent.get(Constants.STR_ESTIMATED_VALUE).getAsString());
        assertEquals("Salim", sent.get(Constants.STR_EMP_NAME).getAsString());
        // After a successful post the stored list is removed, and reading it back gives null
        // rather than an empty list.
        assertNull(SharedPreferenceUtils.getArrayList(Constants.STR_IDEA_LIST));
    }

    @Test
    public void aStoredIdeaThatTheServerRefusesIsKeptForTheNextBroadcast() throws Exception {
        SharedPreferenceUtils.saveArrayList(new ArrayList<>(Arrays.asList("1077$Route$Shorter routes$NA$300$Salim")),
                Constants.STR_IDEA_LIST);
        // No reply is registered for addIdea, so the post is refused and the entry must stay
        // stored unchanged for a later broadcast.
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // The wait for the post comes first, since the list is only rewritten after the answer.
        request("ideas/addIdea");
        waitUntil(() -> Arrays.asList("1077$Route$Shorter routes$NA$300$Salim")
                .equals(SharedPreferenceUtils.getArrayList(Constants.STR_IDEA_LIST)));
    }

    @Test
    public void anIdeasReplyThatComesAfterTheTabIsLeftIsStillShown() throws Exception {
        replies.put("ideas/addIdea", "{\"message\":\"Idea submitted\"}");
        DashboardActivity dashboard = ideasTab();
        ((EditText) dashboard.findViewById(R.id.edit_idea_name)).setText("Solar");
        ((EditText) dashboard.findViewById(R.id.edit_idea_description)).setText("Panels on roofs");
        // The submit and the switch to tab 3 both happen before the reply arrives, so the toast
        // must still appear after the ideas tab is gone.
        dashboard.findViewById(R.id.button_submit).performClick();
        click(((ViewGroup) dashboard.findViewById(R.id.bottom_bar)).getChildAt(3));

        waitUntil(() -> "Idea submitted".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void afterTheDashboardIsMadeAgainAnIdeaStoredOfflineIsSentOnReconnect() throws Exception {
        replies.put("ideas/addIdea", "{\"message\":\"Idea submitted\"}");
        // The current network info is kept so it can be put back after goOffline.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Recreating the activity rebuilds the dashboard, checking that the offline store and
        // broadcast handling still work on the new instance.
        DashboardActivity dashboard = controller.recreate().get();
        click(((ViewGroup) dashboard.findViewById(R.id.bottom_bar)).getChildAt(2));
        goOffline();
        submit(dashboard, "Solar", "Panels on roofs", "", "");
        // Restoring the saved network info before the broadcast lets the app see itself online and
        // send the stored idea.
        shadowOf(cm).setActiveNetworkInfo(online);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals("Solar", json(request("ideas/addIdea")).get(Constants.STR_IDEA_NAME).getAsString());
        assertNull(SharedPreferenceUtils.getArrayList(Constants.STR_IDEA_LIST));
    }

    @Test
    public void theIdeaBankListsTheEmployeesIdeasAndSearchNarrowsThem() throws Exception {
        replies.put("ideas/getAllIdeas", "{\"message\":\"ok\",\"result\":["
                + "{\"ideaName\":\"Solar\",\"ideaDescription\":\"Panels on roofs\",\"nameOfPeople\":\"Mona\",\"estimatedValue\":\"1200\"},"
                + "{\"ideaName\":\"Paper\",\"ideaDescription\":\"Print less\",\"nameOfPeople\":\"\",\"estimatedValue\":\"\"}]}");
        final IdeaBankActivity bank = open(ideasTab(), R.id.button_idea_bank, IdeaBankActivity.class);

        RecordedRequest request = request("ideas/getAllIdeas");
        // The idea bank request names the employee through the id query parameter.
        assertEquals("1042", request.getRequestUrl().queryParameter("id"));
        final RecyclerView list = bank.findViewById(R.id.rv_departments);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Rows show name and description separated by ": ", and the estimated value after the OMR
        // prefix with no grouping.
        assertEquals("Solar: Panels on roofs", text(row(list, 0), R.id.text_idea));
        assertEquals("Approximate value of savings: OMR 1200", text(row(list, 0), R.id.text_estimated_value));
        // An empty nameOfPeople is shown as NA, after two spaces following the colon.
        assertEquals("Name of people who assisted you:  NA", text(row(list, 1), R.id.text_names));
        // "print" appears only in the second idea's description, so the search must look beyond
        // the idea name.
        searchView(bank).setQuery("print", false);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Paper: Print less", text(row(list, 0), R.id.text_idea));
    }

    @Test
    public void anIdeaWithoutANameIsRefused() throws Exception {
        DashboardActivity dashboard = ideasTab();
        submit(dashboard, "", "Panels on roofs", "", "");

        // A missing name is refused with a toast; the sleep then gives a stray request time to
        // appear before checking that nothing was sent or stored.
        assertEquals(dashboard.getString(R.string.str_enter_idea), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("addIdea")));
        assertNull(SharedPreferenceUtils.getArrayList(Constants.STR_IDEA_LIST));
    }
}
