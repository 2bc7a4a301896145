/*
 * Exercises the home screen and the screens it opens: the CEO message and highlights, question
 * submission with an optional image, the questions list, and logging out. Tests register canned
 * JSON replies by endpoint path, build activities with Robolectric, replay each started intent
 * into the next activity, and read back recorded requests and SharedPreferenceUtils to check both
 * what was sent and what was stored. The message caching tests rely on the stored copy's updatedAt
 * being sent as dateTime, and on an offline launch making no request at all.
 */
package djm.cuetrans.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import djm.cuetrans.transform.models.MessageResponseModel;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.view.AllQuestionsActivity;
import djm.cuetrans.transform.view.HomeActivity;
import djm.cuetrans.transform.view.LoginActivity;
import djm.cuetrans.transform.view.SubmitQuestionActivity;

import java.io.ByteArrayInputStream;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home: the CEO's message and highlights, questions, and logging out. */
public class HomeTest extends AppTestBase {
    /**
     * Its date and updatedAt hold the same timestamp; the caching tests expect that updatedAt back
     * as the dateTime query.
     */
    private static final String MESSAGE = "{\"message\":\"ok\",\"result\":{\"msg\":\"Keep the ideas coming\","
            + "\"date\":\"2026-11-30T09:00:00.000Z\",\"ceoName\":\"Khalid\",\"updatedAt\":\"2026-11-30T09:00:00.000Z\"}}";
    /**
     * Two highlights, newest first; the first is asserted as row 0, so the list keeps the server's
     * order.
     */
    private static final String HIGHLIGHTS = "{\"message\":\"ok\",\"result\":["
            + "{\"highlightMsg\":\"Fuel savings\",\"date\":\"2026-11-20T08:00:00.000Z\",\"updatedAt\":\"2026-11-20T08:00:00.000Z\"},"
            + "{\"highlightMsg\":\"Scanning live\",\"date\":\"2026-10-05T08:00:00.000Z\",\"updatedAt\":\"2026-10-05T08:00:00.000Z\"}]}";

    @Before
    public void signedIn() {
        signIn();
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void homeShowsAndStoresTheMessageAndHighlights() throws Exception {
        replies.put("msgfromceo/getMsgFromCEO", MESSAGE);
        replies.put("highlights/getHighlights", HIGHLIGHTS);
        final HomeActivity home = home();

        // The message loads asynchronously, so the wait polls the question text until it matches.
        waitUntil(() -> text(home.getWindow().getDecorView(), R.id.text_question).equals("Keep the ideas coming"));
        // The ISO timestamp is shown as day, short month name and four-digit year.
        assertEquals("30 Nov 2026", text(home.getWindow().getDecorView(), R.id.text_date));
        final RecyclerView highlights = home.findViewById(R.id.rv_departments);
        waitUntil(() -> highlights.getAdapter() != null);
        assertEquals(2, highlights.getAdapter().getItemCount());
        assertEquals("Fuel savings", text(row(highlights, 0), R.id.text_who));
        assertEquals("20 Nov 2026", text(row(highlights, 0), R.id.text_date));
        // Nothing was stored before this test, so the first message request carries an empty
        // dateTime.
        assertEquals("", request("msgfromceo/getMsgFromCEO").getRequestUrl().queryParameter("dateTime"));
        // Both replies are written to SharedPreferenceUtils as well as shown, which the offline
        // test depends on.
        assertEquals("Keep the ideas coming", SharedPreferenceUtils.getMessagePreference(home).getResult().getMsg());
        assertEquals(2, SharedPreferenceUtils.getHighlightPreference(home).size());
    }

    @Test
    public void aStoredMessageIsSentAsDateTimeAndKeptWhenNothingIsNewer() throws Exception {
        // Seeding the store with the parsed message mimics an earlier successful load.
        SharedPreferenceUtils.setMessagePreference(context(), new Gson().fromJson(MESSAGE, MessageResponseModel.class));
        // A null result means nothing newer, and the stored message must be neither replaced nor
        // cleared.
        replies.put("msgfromceo/getMsgFromCEO", "{\"message\":\"ok\",\"result\":null}");
        final HomeActivity home = home();

        RecordedRequest request = request("msgfromceo/getMsgFromCEO");
        assertEquals("2026-11-30T09:00:00.000Z", request.getRequestUrl().queryParameter("dateTime"));
        // The spinner leaving the visible state marks the end of the load, after which the stored
        // text must still be on screen.
        waitUntil(() -> home.findViewById(R.id.spin_kit).getVisibility() != android.view.View.VISIBLE);
        assertEquals("Keep the ideas coming", text(home.getWindow().getDecorView(), R.id.text_question));
        assertEquals("Keep the ideas coming", SharedPreferenceUtils.getMessagePreference(home).getResult().getMsg());
    }

    @Test
    public void offlineHomeShowsTheStoredCopyAndATapShowsTheMessage() {
        SharedPreferenceUtils.setMessagePreference(context(), new Gson().fromJson(MESSAGE, MessageResponseModel.class));
        // Offline, the screen must be filled from the store during setup, with zero requests
        // reaching the server.
        goOffline();
        HomeActivity home = home();

        assertEquals("Keep the ideas coming", text(home.getWindow().getDecorView(), R.id.text_question));
        click(home.findViewById(R.id.text_question));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Keep the ideas coming", text(dialog.getWindow().getDecorView(), R.id.text_message));
        // The dialog signs the message with a dash, a space and the CEO's name.
        assertEquals("- Khalid", text(dialog.getWindow().getDecorView(), R.id.text_name));
        assertEquals(0, server.getRequestCount());
    }

    /**
     * Opens the question screen from home and fills its three fields; the asserts below show
     * edit_idea_name is sent as the who field, edit_names as the what field and
     * edit_idea_description as the question.
     */
    private SubmitQuestionActivity askFromHome(String question) {
        HomeActivity home = home();
        click(home.findViewById(R.id.button_submit_question));
        Intent intent = shadowOf(home).getNextStartedActivity();
        SubmitQuestionActivity ask = Robolectric.buildActivity(SubmitQuestionActivity.class, intent).setup().get();
        ((EditText) ask.findViewById(R.id.edit_idea_name)).setText("Management");
        ((EditText) ask.findViewById(R.id.edit_names)).setText("Training");
        ((EditText) ask.findViewById(R.id.edit_idea_description)).setText(question);
        return ask;
    }

    @Test
    public void aQuestionReachesTheServerWithItsFields() throws Exception {
        replies.put("questions/addQuestion", "{\"message\":\"Question submitted\"}");
        final SubmitQuestionActivity ask = askFromHome("When is the next town hall?");
        click(ask.findViewById(R.id.button_submit));

        // With no image picked, the image field is sent as an empty string; employee id and name
        // come from the signed-in login.
        JsonObject sent = json(request("questions/addQuestion"));
        assertEquals("Management", sent.get(Constants.STR_WHO).getAsString());
        assertEquals("Training", sent.get(Constants.STR_WHAT).getAsString());
        assertEquals("When is the next town hall?", sent.get(Constants.STR_QUESTION).getAsString());
        assertEquals("", sent.get(Constants.STR_IMAGE).getAsString());
        assertEquals("1042", sent.get(Constants.STR_EMP_ID).getAsString());
        assertEquals("Amal", sent.get(Constants.STR_EMP_NAME).getAsString());
        // The screen finishes only after the reply, so the wait comes before reading the toast,
        // which echoes the server's message.
        waitUntil(ask::isFinishing);
        assertEquals("Question submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedImageIsUploadedAndItsUrlSentWithTheQuestion() throws Exception {
        // The upload reply's result string is the URL that must later appear as the question's
        // image field.
        replies.put("fileUpload", "{\"message\":\"ok\",\"result\":\"http://host/files/a.png\"}");
        replies.put("questions/addQuestion", "{\"message\":\"Question submitted\"}");
        final Uri picked = Uri.parse("content://djm.cuetrans.test/images/7");
        // The shadow content resolver serves these bytes for the picked URI, so the upload body
        // can be checked for them.
        shadowOf(context().getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream("image-bytes".getBytes()));
        SubmitQuestionActivity ask = askFromHome("Can we have this?");

        click(ask.findViewById(R.id.layout_image));
        // Tapping the image area must start a GET_CONTENT picker limited to images; the result is
        // then fed back as if one had been chosen.
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        click(ask.findViewById(R.id.button_submit));

        // The file is uploaded, and the URL from the upload reply replaces the empty image value
        // in the posted question.
        assertTrue(request("fileUpload").getBody().readUtf8().contains("image-bytes"));
        assertEquals("http://host/files/a.png", json(request("questions/addQuestion")).get(Constants.STR_IMAGE).getAsString());
    }

    @Test
    public void anEmptyQuestionIsRefusedAndOfflineNoneIsSent() throws Exception {
        // A question of only spaces counts as empty and is refused with a toast.
        SubmitQuestionActivity ask = askFromHome("  ");
        click(ask.findViewById(R.id.button_submit));
        assertEquals(ask.getString(R.string.str_enter_question), ShadowToast.getTextOfLatestToast());

        ((EditText) ask.findViewById(R.id.edit_idea_description)).setText("Any news?");
        // Offline, a valid question shows the no-connection toast and keeps the screen open.
        goOffline();
        click(ask.findViewById(R.id.button_submit));
        assertEquals(ask.getString(R.string.str_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(!ask.isFinishing());
        // The short sleep gives any stray request time to arrive before checking that none reached
        // addQuestion.
        Thread.sleep(200);
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("addQuestion")));
    }

    @Test
    public void theQuestionsScreenListsWhatTheServerHolds() throws Exception {
        replies.put("questions/getAllQuestions", "{\"message\":\"ok\",\"result\":["
                + "{\"whoIsItFor\":\"HR\",\"whatIsItFor\":\"Leave\",\"question\":\"How many days?\",\"image\":\"\"}]}");
        HomeActivity home = home();
        click(home.findViewById(R.id.button_all_questions));
        // The question list screen is built from the intent that home started.
        AllQuestionsActivity questions = Robolectric.buildActivity(AllQuestionsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        final RecyclerView list = questions.findViewById(R.id.rv_departments);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("HR", text(row(list, 0), R.id.text_who));
        assertEquals("How many days?", text(row(list, 0), R.id.text_question));
    }

    @Test
    public void logOutTellsTheServerClearsTheLoginAndOpensSignIn() throws Exception {
        replies.put("employees/logout", "{\"message\":\"Logged out\"}");
        final HomeActivity home = home();
        click(home.findViewById(R.id.button_logout));

        // The logout call carries the employee id of the signed-in user.
        assertEquals("1042", json(request("employees/logout")).get(Constants.STR_EMP_ID).getAsString());
        waitUntil(home::isFinishing);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK drops the back stack, so pressing back after logout does not return to home.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stored login is removed, so a fresh LoginActivity stays open instead of forwarding
        // to home.
        assertEquals(null, SharedPreferenceUtils.getLoginPreference(home));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(!login.isFinishing());
    }
}
