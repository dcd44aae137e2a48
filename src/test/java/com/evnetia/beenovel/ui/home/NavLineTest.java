/*
 * Walks the nav line in the first store tab of MainActivity: nav items 0, 1, 3 and 4 open the
 * categories, the charts, the completed books and the limited-free books, and a module's more
 * button opens its paged list. The nav views are found once and reused, so each click comes from
 * the main screen and next picks up the activity it started. Each destination is checked by the
 * titles, tabs or counts it loads.
 */
package com.evnetia.beenovel.ui.home;

import static com.evnetia.beenovel.ui.Screens.find;
import static com.evnetia.beenovel.ui.Screens.next;
import static com.evnetia.beenovel.ui.Screens.row;
import static com.evnetia.beenovel.ui.Screens.loaded;
import static com.evnetia.beenovel.ui.Screens.rows;
import static com.evnetia.beenovel.ui.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.activity.BookListActivity;
import com.evnetia.beenovel.ui.activity.CompleteBookActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.SubCategoryActivity;
import com.evnetia.beenovel.ui.activity.TopCategoryListActivity;
import com.evnetia.beenovel.ui.activity.TopFreeLimitedActivity;
import com.evnetia.beenovel.ui.activity.TopRankActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The nav line of the store and where it leads: categories and a category's books, the charts, the
 * completed books, the limited-free books with their countdown; and a module's list, paged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NavLineTest {

    @Test
    public void theNavLineLeadsToCategoriesChartsCompletedAndFreeBooksAndAModuleListPages() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two store tabs; only the first is used.
        TestServer.await("the store tabs", () -> ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() == 2);
        StoreItemFragment her = StoreTest.storeTab(main, 0);
        // More than two modules, so rows 1 and 2, used below, are bound.
        TestServer.await("the store's modules", () -> her.mList.size() > 2);
        // The nav views in order; index 2 is not used here.
        List<View> nav = find(row(her.recyclerView, 1), v -> v.getId() == R.id.ll_parent);

        nav.get(0).performClick();
        TopCategoryListActivity categories = next(main, TopCategoryListActivity.class);
        RecyclerView grid = categories.findViewById(R.id.mRvMaleCategory);
        // Four categories; row 2 is checked to be Mystery by its text before it is clicked.
        TestServer.await("the categories", () -> grid.getAdapter().getItemCount() == 4);
        View mystery = row(grid, 2);
        assertTrue(find(mystery, v -> v instanceof TextView && "Mystery".equals(((TextView) v).getText().toString())).size() == 1);
        mystery.performClick();
        SubCategoryActivity category = next(categories, SubCategoryActivity.class);
        assertEquals("[Ninth Floor, No Exit, The Quiet Frequency, The Baker's Alibi, Salt and Static]",
                titles(category));

        nav.get(1).performClick();
        TopRankActivity charts = next(main, TopRankActivity.class);
        TabLayout chartTabs = charts.findViewById(R.id.tabs);
        TestServer.await("the charts", () -> chartTabs.getTabCount() == 3);
        assertEquals("Top Rated", chartTabs.getTabAt(1).getText().toString());
        List<String> firsts = new ArrayList<>();
        // Only SubRankFragment pages are read; other fragments of the manager are skipped.
        for (Fragment chart : charts.getSupportFragmentManager().getFragments()) {
            if (chart instanceof SubRankFragment) {
                RecyclerView list = chart.getView().findViewById(R.id.rv_list);
                TestServer.await("a chart's books", () -> list.getAdapter().getItemCount() >= 16);
                // A row's text is split on " | " and its first part taken as the top book's title.
                firsts.add(rows(list).get(0).split(" \\| ")[0]);
            }
        }
        assertEquals(3, firsts.size());
        // Only the first chart found is checked by name; the others just have to load.
        assertEquals("Iron Orchard", firsts.get(0));

        nav.get(3).performClick();
        assertEquals("[The Lighthouse Keeper's Daughter, The Clockmaker's Debt, The Baker's Alibi, Harvest Moon Caravan, "
                        + "The Quiet Frequency, Ashes of the Winter Court]",
                titles(next(main, CompleteBookActivity.class)));

        nav.get(4).performClick();
        TopFreeLimitedActivity free = next(main, TopFreeLimitedActivity.class);
        assertEquals(2, loaded(free).size());
        TextView countdown = free.findViewById(R.id.count_down_view);
        assertTrue(countdown.isShown());
        String left = countdown.getText().toString();
        // 70 or 71 hours, with two-digit minutes and seconds.
        assertTrue(left, left.matches("7[01]:\\d\\d:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of idle main looper change the text, so the countdown ticks.
        assertNotEquals(left, countdown.getText().toString());

        // a module's "more": its list, 15 books a page, the next page when the list's end shows
        find(row(her.recyclerView, 2), v -> v.getId() == R.id.tv_home_more).get(0).performClick();
        BookListActivity hot = next(main, BookListActivity.class);
        RecyclerView list = hot.findViewById(R.id.rv_list);
        // Sixteen items, the last at position 15, which the scroll below reaches.
        TestServer.await("the first page", () -> list.getAdapter().getItemCount() == 16);
        // Here scrolling to the end, not tapping, brings the next page.
        list.scrollToPosition(15);
        TestServer.await("the second page", () -> rows(list).size() == 16);
        // The toolbar carries the module's name.
        assertEquals("Hot Right Now", ((Toolbar) hot.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
