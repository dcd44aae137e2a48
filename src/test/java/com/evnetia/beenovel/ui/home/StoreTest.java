/*
 * Drives the store screen inside MainActivity under Robolectric against TestServer. The first test
 * waits for the two store tabs and walks each module row of both tabs through checkModule. It then
 * reloads the store through the event bus, and finally runs a pull to refresh, checking the
 * fragments and lists that result. storeTab finds a tab's StoreItemFragment by its mIndex among
 * MHomeFragment's child fragments, and returns null while none is attached, so the waits poll it
 * rather than assume it exists. The second test sets the DEFAULT_GENDER preference before launch
 * and puts it back to 0 at its end.
 */
package com.evnetia.beenovel.ui.home;

import static com.evnetia.beenovel.ui.Screens.find;
import static com.evnetia.beenovel.ui.Screens.row;
import static com.evnetia.beenovel.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.bean.homeData.DHomeLayoutBean;
import com.evnetia.beenovel.ui.adapter.QuickLayoutAdapter;
import com.evnetia.beenovel.view.recyclerview.madapter.BaseViewHolder;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.BookListActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.TopCategoryListActivity;
import com.evnetia.beenovel.ui.home.model.DHomeLayoutMultiItem;
import com.evnetia.beenovel.ui.home.model.DMultiItem;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The explore tab: the server's store tabs, each tab's modules in their layouts, a tap on a module,
 * pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreTest {

    @Test
    public void exploreShowsTheStoreTabsAndEveryModuleLayoutOpensWhatItShows() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The tabs arrive asynchronously, so the count is polled; the two name checks also pin
        // their order.
        TestServer.await("the store tabs", () -> tabs.getTabCount() == 2);
        assertEquals("For Her", tabs.getTabAt(0).getText().toString());
        assertEquals("For Him", tabs.getTabAt(1).getText().toString());

        StoreItemFragment herTab = storeTab(main, 0);
        RecyclerView her = herTab.recyclerView;
        // The fragment exists once the tabs do, but its adapter may still be unset or empty, hence
        // both conditions.
        TestServer.await("the first tab's modules", () -> her.getAdapter() != null && her.getAdapter().getItemCount() > 0);
        // The second tab is selected before its fragment is looked up, and its modules are then
        // awaited the same way.
        tabs.getTabAt(1).select();
        StoreItemFragment himTab = storeTab(main, 1);
        RecyclerView him = himTab.recyclerView;
        TestServer.await("the second tab's modules", () -> him.getAdapter() != null && him.getAdapter().getItemCount() > 0);

        // A TreeSet keeps the seen types unique and sorted, so its toString gives the ordered list
        // compared below; a type found in both tabs is added once.
        Set<Integer> types = new TreeSet<>();
        for (StoreItemFragment tab : new StoreItemFragment[]{herTab, himTab}) {
            RecyclerView list = tab.recyclerView;
            List<DMultiItem> items = tab.mList;
            // The walk stops one short of the list's size, so each list's last item is never cast
            // or checked as a module.
            for (int i = 0; i < items.size() - 1; i++) {
                int type = items.get(i).getItemType();
                types.add(type);
                // row(list, i) gives the row bound at position i; checkModule taps it, which
                // records one started activity on the shadow per module.
                checkModule(main, type, ((DHomeLayoutMultiItem) items.get(i)).getModule().getData(), row(list, i));
                if (type == 19) {
                    // bound again, as when the list recycles it after a module without a title: the big
                    // covers keep one spacing, and the title shows again
                    QuickLayoutAdapter adapter = (QuickLayoutAdapter) list.getAdapter();
                    // A fresh holder, outside the list, is bound twice by hand so the second bind
                    // runs on a view that the first bind already set up.
                    BaseViewHolder holder = adapter.createViewHolder(list, type);
                    DHomeLayoutMultiItem item = (DHomeLayoutMultiItem) items.get(i);
                    DHomeLayoutBean module = item.getModule();
                    // For the first bind the item carries a module with empty data; the real
                    // module is put back and bound again. The asserts then check what the second
                    // bind leaves: exactly one decoration on the inner grid, not two, and a
                    // visible header.
                    item.setModule(new Gson().fromJson("{\"layout\":\"big_scroll\",\"data\":[]}", DHomeLayoutBean.class));
                    adapter.bindViewHolder(holder, i);
                    // The item is shared with the live list, so the real module must be restored
                    // before the second bind and before any later use.
                    item.setModule(module);
                    adapter.bindViewHolder(holder, i);
                    assertEquals(1, ((RecyclerView) holder.itemView.findViewById(R.id.grid_view)).getItemDecorationCount());
                    assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.home_section_header).getVisibility());
                }
            }
        }
        // every layout the store offers: banner, navi, the scrolls, the grids, the lists, the singles
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17, 18, 19, 20, 21]", types.toString());

        // the store reloaded (as after a sign-in) while the second tab shows: the tabs are built anew
        LiveEventBus.get("TAG_UPDATE_HOME_PULL_REFRESH").post("");
        // herTab is still referenced, so a different instance proves the tab was rebuilt; the size
        // of 10 shows that its list has loaded.
        TestServer.await("the rebuilt store", () -> {
            StoreItemFragment tab = storeTab(main, 0);
            return tab != null && tab != herTab && tab.mList.size() == 10;
        });
        // Even though the second tab showed before the reload, the selection returns to the first
        // tab.
        assertEquals(0, tabs.getSelectedTabPosition());

        // pull to refresh loads the tab again
        StoreItemFragment herAgain = storeTab(main, 0);
        SwipeRefreshLayout pull = herAgain.swipeRefreshLayout;
        Object first = herAgain.mList.get(0);
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is read by
        // reflection and called directly, as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first means that isRefreshing turning false marks the end of the
        // reload.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        TestServer.await("the reload", () -> !pull.isRefreshing());
        // A different first object shows that the list's contents were replaced rather than kept.
        assertNotSame(first, herAgain.mList.get(0));
        assertEquals(10, herAgain.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aReloadOfTheStoreKeepsAMarkedTabThatIsNotTheFirst() {
        // the second tab is the asked gender's, so the server marks it
        SharedPrefUtil.getInstance().putInt("DEFAULT_GENDER", 1);
        // The preference is written before launch, so the first store request already carries
        // gender 1.
        MainActivity main = UserSteps.launch().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Both conditions are needed because the next line takes the second tab's fragment and
        // must not get null.
        TestServer.await("the store tabs", () -> tabs.getTabCount() == 2 && storeTab(main, 1) != null);
        StoreItemFragment before = storeTab(main, 1);
        // the user moved to the first tab before the reload
        tabs.getTabAt(0).select();
        LiveEventBus.get("TAG_UPDATE_HOME_PULL_REFRESH").post("");
        // A new instance at index 1 marks the rebuilt store.
        TestServer.await("the rebuilt store", () -> storeTab(main, 1) != null && storeTab(main, 1) != before);
        // The selection goes back to the second, marked tab, even though the user had picked the
        // first.
        assertEquals(1, tabs.getSelectedTabPosition());
        // The preference is put back to 0 before the screens are closed.
        SharedPrefUtil.getInstance().putInt("DEFAULT_GENDER", 0);
        UserSteps.closeAll();
    }

    /** The module's row shows its entries and a tap on the first one opens what it names. */
    private static void checkModule(MainActivity main, int type, List<Map<String, Object>> data, View row) {
        // data.get(0) needs at least one entry; a module with empty data throws here.
        Map<String, Object> first = data.get(0);
        // The see-more view is left out so that the tap lands on an entry; taps.get(0) is the
        // first match in find's order.
        List<View> taps = find(row, v -> v.hasOnClickListeners() && v.getId() != R.id.tv_home_more);
        assertFalse("module " + type + " has nothing to tap", taps.isEmpty());
        // The title check runs only for entries that have a bookName; entries without one are
        // checked only by their tap.
        if (first.containsKey("bookName")) {
            assertTrue("module " + type + " shows " + first.get("bookName"), texts(row).contains(first.get("bookName")));
        }
        taps.get(0).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each module sees the
        // activity started by its own tap.
        Intent opened = shadowOf(main).getNextStartedActivity();
        String what = opened.getComponent().getClassName();
        // Type 2 must open the category list, types 8 to 10 the book list with the entry's code,
        // and any other type the book page.
        if (type == 2) {
            assertEquals(TopCategoryListActivity.class.getName(), what);
        } else if (type >= 8 && type <= 10) {
            assertEquals(BookListActivity.class.getName(), what);
            assertEquals(first.get("code"), opened.getStringExtra("code"));
        } else {
            assertEquals(BookDetailActivity.class.getName(), what);
            // The book's id sits under bookId or, failing that, id; any Number is reduced with
            // longValue, so a double such as 1016.0 becomes "1016" to match the string extra.
            Object id = first.containsKey("bookId") ? first.get("bookId") : first.get("id");
            assertEquals(String.valueOf(((Number) id).longValue()), opened.getStringExtra("bookId"));
        }
    }

    /**
     * Only MHomeFragment's child fragments are searched; returning null rather than failing lets
     * the waits poll until a tab with that index is attached.
     */
    static StoreItemFragment storeTab(MainActivity main, int index) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MHomeFragment) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab instanceof StoreItemFragment && ((StoreItemFragment) tab).mIndex == index) {
                        return (StoreItemFragment) tab;
                    }
                }
            }
        }
        return null;
    }
}
