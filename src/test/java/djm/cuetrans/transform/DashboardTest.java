/*
 * Drives the dashboard screen under Robolectric against canned server replies, checking what each
 * bottom-bar tab renders and how the stored leaderboard is used. Each test registers a JSON reply
 * for an endpoint path in replies, opens the dashboard from the home screen, then polls with
 * waitUntil until the asynchronous load has filled a list before asserting on its rows. The
 * leaderboard caching tests seed SharedPreferenceUtils first, then check that the stored copy's
 * timestamp is sent as the dateTime query and that an offline launch shows the stored list without
 * a request.
 */
package djm.cuetrans.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.skydoves.progressview.ProgressView;

import djm.cuetrans.transform.models.LeaderboardResponseModel;
import djm.cuetrans.transform.utils.SharedPreferenceUtils;
import djm.cuetrans.transform.view.ChampionDetailsActivity;
import djm.cuetrans.transform.view.DashboardActivity;
import djm.cuetrans.transform.view.HomeActivity;
import djm.cuetrans.transform.view.InitiativesActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The dashboard's tabs: leaderboard and initiatives, champions, criteria. */
public class DashboardTest extends AppTestBase {
    /**
     * Three departments that cover the display edge cases: the first has a financial year, a
     * fractional archivedPerc and two initiatives; the second has a seven-digit target and one
     * initiative; the third has no archivedPerc and an empty initiatives array. Only the first
     * carries updatedAt, which the caching test expects back as the dateTime query parameter.
     */
    private static final String DEPARTMENTS = "[{\"departmentName\":\"Finance\",\"target\":250000,\"financialYear\":\"2026-2027\","
            + "\"archivedPerc\":45.678,\"approvedInitiatives\":2,\"updatedAt\":\"2026-11-01T08:00:00.000Z\",\"initiatives\":["
            + "{\"initiativeName\":\"Paperless invoicing\",\"target\":150000,\"archived\":90000},"
            + "{\"initiativeName\":\"Supplier discounts\",\"target\":100000,\"archived\":24000}]},"
            + "{\"departmentName\":\"Operations\",\"target\":1234567,\"archivedPerc\":50.0,\"approvedInitiatives\":1,"
            + "\"initiatives\":[{\"initiativeName\":\"Route planning\",\"target\":1,\"archived\":0}]},"
            + "{\"departmentName\":\"Human Resources\",\"target\":50000,\"approvedInitiatives\":0,\"initiatives\":[]}]";

    /**
     * Each test needs a signed-in user, because the dashboard is reached through the home screen.
     */
    @Before
    public void signedIn() {
        signIn();
    }

    private DashboardActivity dashboard() {
        // Reaches the dashboard the way a user would, by building the home screen and clicking its
        // dashboard button, rather than launching DashboardActivity directly.
        return open(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.button_dashboard, DashboardActivity.class);
    }

    private RecyclerView shownList(final DashboardActivity dashboard, final int id, final int count) throws Exception {
        // The adapter is only set once the reply has been handled, so the check polls for a
        // non-null adapter holding exactly count items; a lookup straight after opening could see
        // no adapter or a stale count.
        waitUntil(() -> {
            RecyclerView list = dashboard.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        // The list is looked up again after the wait, because the wait's own reference is local to
        // the lambda.
        return dashboard.findViewById(id);
    }

    private void tab(DashboardActivity dashboard, int index) {
        // Tabs are addressed by child position in the bottom bar: here 1 is champions, 2 ideas and
        // 3 criteria, while the leaderboard shows without any click.
        click(((ViewGroup) dashboard.findViewById(R.id.bottom_bar)).getChildAt(index));
    }

    @Test
    public void theLeaderboardShowsDepartmentsAndItsSearchNarrowsThem() throws Exception {
        // The department array is wrapped in the same message and result envelope as the other
        // replies.
        replies.put("leaderBoard/getDepartments", "{\"message\":\"ok\",\"result\":" + DEPARTMENTS + "}");
        DashboardActivity dashboard = dashboard();

        RecyclerView list = shownList(dashboard, R.id.rv_departments, 3);
        assertEquals("Finance", text(row(list, 0), R.id.text_department));
        // The target 250000 is shown with thousands grouping after the OMR prefix.
        assertEquals("OMR 250,000", text(row(list, 0), R.id.text_ratings));
        assertEquals("Number of approved initiatives = 2", text(row(list, 0), R.id.text_initiatives));
        // archivedPerc 45.678 is rounded to two decimals, giving 45.68% on the progress label.
        assertEquals("45.68%", ((ProgressView) row(list, 0).findViewById(R.id.progressView1)).getLabelText().toString());
        // The third department has no archivedPerc, and its label falls back to 0%.
        assertEquals("0%", ((ProgressView) row(list, 2).findViewById(R.id.progressView1)).getLabelText().toString());

        SearchView search = searchView(dashboard);
        // The query is upper case while the name is Operations, so the filter must ignore case;
        // only one of the three rows survives.
        search.setQuery("OPER", false);
        list = shownList(dashboard, R.id.rv_departments, 1);
        assertEquals("Operations", text(row(list, 0), R.id.text_department));
        // Clearing the query must bring back all three departments rather than leave the last
        // filtered list.
        search.setQuery("", false);
        shownList(dashboard, R.id.rv_departments, 3);
    }

    @Test
    public void aDepartmentWithInitiativesOpensThemWithTheirOwnSearch() throws Exception {
        replies.put("leaderBoard/getDepartments", "{\"message\":\"ok\",\"result\":" + DEPARTMENTS + "}");
        DashboardActivity dashboard = dashboard();
        RecyclerView list = shownList(dashboard, R.id.rv_departments, 3);

        // Row 2 has an empty initiatives array, so tapping it must start no activity.
        row(list, 2).findViewById(R.id.card_view).performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        row(list, 0).findViewById(R.id.card_view).performClick();
        // The started intent is replayed into a new InitiativesActivity, which is how the tapped
        // department reaches the initiatives screen here.
        final InitiativesActivity initiatives = Robolectric.buildActivity(InitiativesActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();

        // The header pairs the department's financial year with the currency note in brackets.
        assertEquals("2026-2027 (in OMR)", text(initiatives.getWindow().getDecorView(), R.id.text_target_year));
        RecyclerView items = initiatives.findViewById(R.id.rv_departments);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Paperless invoicing", text(row(items, 0), R.id.text_initiatives));
        // Initiative target and saving appear as plain numbers, without the grouping or OMR prefix
        // used on the leaderboard.
        assertEquals("150000", text(row(items, 0), R.id.text_target));
        assertEquals("90000", text(row(items, 0), R.id.text_saving));
        // Lower-case "supplier" still matches, leaving one of the two initiatives.
        searchView(initiatives).setQuery("supplier", false);
        // The list is fetched inside the check because the filtered result may land after setQuery
        // returns.
        waitUntil(() -> ((RecyclerView) initiatives.findViewById(R.id.rv_departments)).getAdapter().getItemCount() == 1);
        assertEquals("Supplier discounts", text(row(items, 0), R.id.text_initiatives));
    }

    @Test
    public void theChampionsTabShowsTheChosenMonthAndAChampionsDetails() throws Exception {
        // Two months, each with one category holding one champion; the second champion has an
        // empty profilePicture while the first has none at all.
        replies.put("champions/getAllChampionsForMobile", "{\"message\":\"ok\",\"result\":["
                + "{\"month\":\"November\",\"year\":2026,\"categories\":[{\"categoryName\":\"Individual\",\"champions\":["
                + "{\"firstName\":\"Mona\",\"lastName\":\"Al Said\",\"position\":\"Accountant\",\"description\":\"Faster invoices\"}]}]},"
                + "{\"month\":\"October\",\"year\":2026,\"categories\":[{\"categoryName\":\"Team\",\"champions\":["
                + "{\"firstName\":\"Huda\",\"lastName\":\"Al Lawati\",\"position\":\"Buyer\",\"description\":\"Better contracts\",\"profilePicture\":\"\"}]}]}]}");
        final DashboardActivity dashboard = dashboard();
        tab(dashboard, 1);

        // The month spinner is filled from the reply with one entry per month, so two entries mean
        // the champions data has loaded.
        waitUntil(() -> {
            Spinner months = dashboard.findViewById(R.id.spinner_years);
            return months != null && months.getAdapter() != null && months.getAdapter().getCount() == 2;
        });
        Spinner months = dashboard.findViewById(R.id.spinner_years);
        // Entries read as the month name, a space, then the year; index 1 is the second element of
        // the reply.
        assertEquals("October 2026", months.getAdapter().getItem(1));
        // Selecting the second month must replace the list content, so the wait watches for that
        // month's category in the first row.
        months.setSelection(1);
        waitUntil(() -> {
            RecyclerView list = dashboard.findViewById(R.id.rv_departments);
            return list.getAdapter() != null && text(row(list, 0), R.id.text_who).equals("Team");
        });
        // Each category row holds its own nested list of champions, reached through
        // recycler_criteria_points inside the row.
        RecyclerView champions = row(dashboard.findViewById(R.id.rv_departments), 0).findViewById(R.id.recycler_criteria_points);
        row(champions, 0).findViewById(R.id.card_view).performClick();
        ChampionDetailsActivity details = Robolectric.buildActivity(ChampionDetailsActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();

        // The details screen joins first and last name with a single space.
        assertEquals("Huda Al Lawati", text(details.getWindow().getDecorView(), R.id.text_name));
        assertEquals("Buyer", text(details.getWindow().getDecorView(), R.id.text_position));
        assertEquals("Better contracts", text(details.getWindow().getDecorView(), R.id.text_description));
    }

    @Test
    public void theCriteriaTabShowsSectionsWithTheirPoints() throws Exception {
        // Two sections, the second with an empty criteriaList, which must still be counted as a
        // section.
        replies.put("criteria/getCriteria", "{\"message\":\"ok\",\"result\":[{\"sectionHeader\":\"Financial impact\",\"criteriaList\":["
                + "{\"criteriaName\":\"Savings\",\"criteriaDescription\":\"Money saved\",\"updatedAt\":\"2026-08-01T08:00:00.000Z\"}]},"
                + "{\"sectionHeader\":\"Sustainability\",\"criteriaList\":[]}]}");
        DashboardActivity dashboard = dashboard();
        tab(dashboard, 3);

        RecyclerView sections = shownList(dashboard, R.id.recycler_criteria, 2);
        assertEquals("Financial impact", text(row(sections, 0), R.id.text_title));
        RecyclerView points = row(sections, 0).findViewById(R.id.recycler_criteria_points);
        // A criterion reads as its name, " : ", then its description.
        assertEquals("Savings : Money saved", text(row(points, 0), R.id.text_data));
    }

    @Test
    public void theCriteriaTabStopsLoadingWhenTheServerAnswersWithAnError() throws Exception {
        // No reply is registered for criteria/getCriteria here, and the loading spinner is still
        // expected to end up GONE.
        final DashboardActivity dashboard = dashboard();
        tab(dashboard, 3);

        // Waiting for the recorded request first proves the call went out before the spinner is
        // checked.
        request("criteria/getCriteria");
        waitUntil(() -> dashboard.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
    }

    @Test
    public void aStoredNullLeaderboardReadsAsNothingStored() throws Exception {
        // A stored null must read back as nothing stored rather than fail.
        SharedPreferenceUtils.setLeaderPreference(context(), null);
        replies.put("leaderBoard/getDepartments", "{\"message\":\"ok\",\"result\":" + DEPARTMENTS + "}");
        DashboardActivity dashboard = dashboard();

        // With nothing usable stored, dateTime is sent empty, and the full reply then fills all
        // three rows.
        assertEquals("", request("leaderBoard/getDepartments").getRequestUrl().queryParameter("dateTime"));
        shownList(dashboard, R.id.rv_departments, 3);
    }

    @Test
    public void theStoredLeaderboardShowsOfflineAndWhenNothingIsNewer() throws Exception {
        // The stored copy is parsed from the same JSON the server sends, so it matches what an
        // earlier load would have saved.
        List<LeaderboardResponseModel> stored = new Gson().fromJson(DEPARTMENTS,
                new TypeToken<List<LeaderboardResponseModel>>() {}.getType());
        SharedPreferenceUtils.setLeaderPreference(context(), stored);
        replies.put("leaderBoard/getDepartments", "{\"message\":\"ok\",\"result\":[]}");
        DashboardActivity online = dashboard();
        // The dateTime sent is the only updatedAt present in the stored copy.
        assertEquals("2026-11-01T08:00:00.000Z", request("leaderBoard/getDepartments").getRequestUrl().queryParameter("dateTime"));
        // The reply's result is empty yet three rows are shown, so an empty answer leaves the
        // stored list in place.
        shownList(online, R.id.rv_departments, 3);

        // Once offline, a newly built dashboard must show the stored departments, and the request
        // count taken here must not change, so no call is made.
        goOffline();
        int sent = server.getRequestCount();
        RecyclerView list = shownList(dashboard(), R.id.rv_departments, 3);
        assertEquals("Finance", text(row(list, 0), R.id.text_department));
        assertEquals(sent, server.getRequestCount());
    }
}
