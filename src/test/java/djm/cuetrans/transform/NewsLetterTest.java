/*
 * Checks the newsletter screen against canned server replies: the list and its search filter, the
 * list being stored in preferences, and what a tap on a row does. The private open helper queues a
 * two-item reply whose first link each test picks, signs in via the @Before method, and reaches
 * the screen from the home screen's newsletter button. A tap either starts the download service,
 * which the test then runs by hand, or, when the PDF is already in the external cache, starts a
 * viewer activity.
 */
package djm.cuetrans.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import djm.cuetrans.transform.services.BackgroundFileDownloadService;
import djm.cuetrans.transform.utils.Constants;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.view.HomeActivity;
import djm.cuetrans.transform.view.NewsLetterActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Newsletters: the list and its search, downloading a PDF and opening it. */
public class NewsLetterTest extends AppTestBase {

    @Before
    public void signedIn() {
        signIn();
    }

    /**
     * Polls until the list's adapter holds exactly count rows, then returns the list, so callers
     * can wait for both the first load and a new filter result.
     */
    private RecyclerView newsLetters(final NewsLetterActivity screen, final int count) throws Exception {
        waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.rv_departments);
            // The adapter can still be null before the reply arrives, so it is checked first.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return screen.findViewById(R.id.rv_departments);
    }

    private NewsLetterActivity open(String link) {
        // Only the first item's link varies, so row 0 is always the newsletter the test is about
        // and "October 2026" is the one a search for "oct" keeps.
        replies.put("newsLetter/getAllNewsletter", "{\"message\":\"ok\",\"result\":["
                + "{\"name\":\"November 2026\",\"link\":\"" + link + "\"},{\"name\":\"October 2026\",\"link\":\"x/october.pdf\"}]}");
        return open(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.button_newsletter, NewsLetterActivity.class);
    }

    @Test
    public void theScreenListsAndStoresTheNewslettersAndSearchNarrowsThem() throws Exception {
        NewsLetterActivity screen = open("x/november.pdf");

        RecyclerView list = newsLetters(screen, 2);
        assertEquals("November 2026", text(row(list, 0), R.id.text_newsletter_date));
        // Both items of the reply are expected in the stored list, not only the visible ones.
        assertEquals(2, SharedPreferenceUtils.getNewsPreference(screen).size());
        searchView(screen).setQuery("oct", false);
        list = newsLetters(screen, 1);
        assertEquals("October 2026", text(row(list, 0), R.id.text_newsletter_date));
        // An empty query brings back both rows.
        searchView(screen).setQuery("", false);
        newsLetters(screen, 2);
    }

    @Test
    public void aTapDownloadsTheNewslettersPdfIntoTheExternalCache() throws Exception {
        replies.put("files/november.pdf", "%PDF-1.4 november");
        String link = server.url("/files/november.pdf").toString();
        final File file = new File(context().getExternalCacheDir(), "november.pdf");
        // Removes any copy left by another test, so the wait below cannot pass before this
        // download writes the file.
        file.delete();
        NewsLetterActivity screen = open(link);

        row(newsLetters(screen, 2), 0).findViewById(R.id.card_view).performClick();
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(BackgroundFileDownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra(Constants.STR_LINK));
        // The captured intent is not run by itself, so the service is created and given it here.
        Robolectric.buildService(BackgroundFileDownloadService.class, started).create().startCommand(0, 1);

        // Done once the file holds the 17 characters of the reply body.
        waitUntil(() -> file.exists() && file.length() == "%PDF-1.4 november".length());
    }

    @Test
    public void aFailedDownloadIsNotReportedAsDone() throws Exception {
        String link = server.url("/files/missing.pdf").toString();
        NewsLetterActivity screen = open(link);

        row(newsLetters(screen, 2), 0).findViewById(R.id.card_view).performClick();
        // Runs the download for a path that has no reply queued.
        Robolectric.buildService(BackgroundFileDownloadService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);

        // The failure toast marks that the download finished, so the checks below run only after
        // it.
        waitUntil(() -> screen.getString(R.string.str_something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            assertNotEquals("File downloaded successfully.", notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertFalse(new File(context().getExternalCacheDir(), "missing.pdf").exists());
    }

    @Test
    public void theDownloadServiceTakesARestartWithNoIntentAndATaskRemovedBeforeAnyDownload() {
        BackgroundFileDownloadService service = Robolectric.buildService(BackgroundFileDownloadService.class).create().get();

        // A null intent here is how a restarted service is started again; the test passes as long
        // as neither call throws.
        service.onStartCommand(null, 0, 1);
        service.onTaskRemoved(null);
    }

    @Test
    public void aTapOnADownloadedNewsletterOpensItInAPdfViewer() throws Exception {
        File file = new File(context().getExternalCacheDir(), "november.pdf");
        // With the PDF already in the external cache, the tap is expected to open a viewer instead
        // of starting a download.
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write("%PDF-1.4".getBytes());
        }
        NewsLetterActivity screen = open("x/november.pdf");

        row(newsLetters(screen, 2), 0).findViewById(R.id.card_view).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("content", viewer.getData().getScheme());
        // The file is shared through the app's content provider, so the viewer gets a content URI
        // and a read grant, not a file path.
        assertEquals("djm.cuetrans.transform.provider", viewer.getData().getAuthority());
        assertTrue(viewer.getData().getPath().endsWith("/november.pdf"));
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
