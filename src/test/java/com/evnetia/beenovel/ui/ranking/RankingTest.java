/*
 * Drives the ranking tab in MainActivity against TestServer. The test opens the third
 * bottom-navigation item, waits for four category tabs, and reads the first tab's books under each
 * filter. It then opens a book from the fourth tab. titles clicks a filter radio, waits for the
 * refresh to end and keeps the title part of each row, while tab finds a RankItemFragment by its
 * mIndex under MRankingFragment and fails the test when none is attached.
 */
package com.evnetia.beenovel.ui.ranking;

import static com.evnetia.beenovel.ui.Screens.next;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.Screens;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ranking tab: one tab per category, each listing the category's books by readers, all,
 * completed or ongoing; a book opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankingTest {

    @Test
    public void theRankingTabListsEachCategoryWithTheCompletedAndOngoingFilter() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.main_nav_view);
        // Menu item index 2, the third item, opens the ranking page.
        nav.setSelectedItemId(nav.getMenu().getItem(2).getItemId());
        TabLayout tabs = main.findViewById(R.id.tab_ranking_container);
        // The categories load asynchronously, so four tabs are awaited before any is read.
        TestServer.await("the categories", () -> tabs.getTabCount() == 4);
        assertEquals("Romance", tabs.getTabAt(0).getText().toString());

        RankItemFragment romance = tab(main, 0);
        // The all filter lists the four books, which split into one completed and three ongoing
        // under the other two filters.
        assertEquals("[The Lighthouse Keeper's Daughter, Stars Over Saltmarsh, The Glass Harbour, Letters to Marigold Lane]",
                titles(romance, R.id.rb_all));
        assertEquals("[The Lighthouse Keeper's Daughter]", titles(romance, R.id.rb_comple));
        assertEquals("[Stars Over Saltmarsh, The Glass Harbour, Letters to Marigold Lane]", titles(romance, R.id.rb_in_load));

        tabs.getTabAt(3).select();
        RankItemFragment adventure = tab(main, 3);
        RecyclerView list = adventure.getView().findViewById(R.id.rv_list);
        // Selecting tab 3 loads its books; five rows are awaited before the tap.
        TestServer.await("the tab's books", () -> list.getAdapter().getItemCount() == 5);
        Screens.tap(list, 0);
        // The first row must open the book page with bookId 1016.
        assertEquals("1016", next(main, BookDetailActivity.class).getIntent().getStringExtra("bookId"));
    }

    /** The books the tab lists once the filter is chosen. */
    private static String titles(RankItemFragment tab, int filter) {
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        // Clicking the filter starts a reload, and the end of the swipe refresh marks its
        // completion.
        tab.getView().findViewById(filter).performClick();
        SwipeRefreshLayout pull = tab.getView().findViewById(R.id.rv_swipe);
        TestServer.await("the filtered books", () -> !pull.isRefreshing());
        List<String> out = new ArrayList<>();
        for (String row : Screens.rows(list)) {
            // The regex escapes the pipe; only the text before the first " | " of each row is kept
            // as the title.
            out.add(row.split(" \\| ")[0]);
        }
        return out.toString();
    }

    private static RankItemFragment tab(MainActivity main, int index) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MRankingFragment) {
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tab instanceof RankItemFragment && ((RankItemFragment) tab).mIndex == index) {
                        return (RankItemFragment) tab;
                    }
                }
            }
        }
        // Unlike StoreTest.storeTab, a missing tab fails at once instead of returning null.
        throw new AssertionError("no ranking tab " + index);
    }
}
