/*
 * Hosts four top-level sections behind a bottom navigation bar and swaps a fragment into one
 * container for whichever tab is picked. onCreate builds the tabs and shows the leaderboard by
 * default. It routes tab indexes 0 to 3 through loadFragment, which records the current fragment
 * in mFragment and retitles the action bar. The search box in the options menu uses mFragment to
 * forward query text only while the leaderboard is showing. Destroying the screen also tells the
 * application object to unregister its receiver.
 */
package djm.cuetrans.transform.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eightbitlab.bottomnavigationbar.BottomBarItem;
import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;

import djm.cuetrans.AlTasnimApp;
import djm.cuetrans.transform.R;
import djm.cuetrans.transform.fragments.ChampionsFragment;
import djm.cuetrans.transform.fragments.CriteriaFragment;
import djm.cuetrans.transform.fragments.IdeaGenerationFragment;
import djm.cuetrans.transform.fragments.LeaderboardFragment;
import djm.cuetrans.transform.utils.ViewUtils;

/** Holds the bottom navigation menus for leaderboard, champions, cost savings ideas and criteria loading into a fragment */
public class DashboardActivity extends AppCompatActivity {
    @BindView(R.id.bottom_bar)
    BottomNavigationBar mBottomNavigationBar;
    /**
     * The fragment last placed in the container; it is null only until the default leaderboard is
     * loaded in onCreate.
     */
    private Fragment mFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Registered again here, since onDestroy unregisters it
        ((AlTasnimApp) getApplication()).registerReceiver();

        if (getSupportActionBar() != null) {
            // The empty title is replaced as soon as loadFragment sets the section title.
            ViewUtils.setupActionBar(getSupportActionBar(), this, "");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home);
        }

        ButterKnife.bind(this);

        // Adding each menu
        BottomBarItem button1 = new BottomBarItem(R.drawable.ic_leaderboard
                , R.string.leaderboard);

        BottomBarItem button2 = new BottomBarItem(R.drawable.ic_champions,
                R.string.str_champions);

        BottomBarItem button3 = new BottomBarItem(R.drawable.ic_idea
                , R.string.str_idea);

        BottomBarItem button4 = new BottomBarItem(R.drawable.ic_criteria
                , R.string.str_criteria_title);

        // Tabs are indexed in the order they are added, and that index is what the select listener
        // switches on.
        mBottomNavigationBar.addTab(button1);
        mBottomNavigationBar.addTab(button2);
        mBottomNavigationBar.addTab(button3);
        mBottomNavigationBar.addTab(button4);

        // Default fragment to be shown when the screen is loaded
        loadFragment(null, getString(R.string.leaderboard));

        // Handling bottom menu selection
        mBottomNavigationBar.setOnSelectListener(new BottomNavigationBar.OnSelectListener() {
            @Override
            public void onSelect(int i) {
                // Index 1 uses a different title string than its tab label. Any index outside 0 to
                // 3 loads nothing.
                switch (i) {
                    case 0:
                        loadFragment(LeaderboardFragment.newInstance(), getString(R.string.leaderboard));
                        break;
                    case 1:
                        loadFragment(ChampionsFragment.newInstance(), getString(R.string.tah_seen_champions));
                        break;
                    case 2:
                        loadFragment(IdeaGenerationFragment.newInstance(), getString(R.string.str_cost_saving_ideas));
                        break;
                    case 3:
                        loadFragment(CriteriaFragment.newInstance(), getString(R.string.str_criteria));
                        break;
                }
            }
        });
    }


    // Handled search action for leaderboard screen
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_newletter, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) item.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the search view's default behaviour; filtering
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Other sections ignore the query, so typing while they are shown filters nothing.
                if (mFragment instanceof LeaderboardFragment) {
                    ((LeaderboardFragment) mFragment).search(newText);
                }
                return true;
            }
        });
        // Removes the default width cap so the expanded search field can take the whole action
        // bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Every menu item reports as handled; only home, shown with the home icon here,
                // closes the activity.
                finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister the app's receiver
        ((AlTasnimApp) getApplication()).unregisterReceiver();
    }

    /**
     * Loading fragment based on bottom menu selection
     */
    private void loadFragment(Fragment fragment, String title) {
        // A null fragment means the default leaderboard, as used on first load.
        if (fragment == null) {
            fragment = LeaderboardFragment.newInstance();
        }
        // Recorded before the transaction so the search listener always sees the fragment that was
        // just requested.
        mFragment = fragment;
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        // replace removes whatever fragment sits in the container. No back stack entry is added,
        // so Back leaves the activity instead of returning to the previous tab.
        fTransaction.replace(R.id.contentContainer, fragment);
        // commit schedules the change rather than running it at once, so the new fragment's views
        // exist only after the transaction executes.
        fTransaction.commit();
        ViewUtils.updateActionbarTitle(getSupportActionBar(), title);

    }

}
