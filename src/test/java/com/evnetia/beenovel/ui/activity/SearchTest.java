/*
 * Runs a search session from MainActivity: the first SearchActivity shows the server's hot words,
 * refuses an empty query with a toast, pages the results of the query "a" and opens a book. A
 * second SearchActivity, opened from another button of the main screen, must list "a" among its
 * hot words, and a tap on a hot word runs that word as a query.
 */
package com.evnetia.beenovel.ui.activity;

import static com.evnetia.beenovel.ui.Screens.next;
import static com.evnetia.beenovel.ui.Screens.row;
import static com.evnetia.beenovel.ui.Screens.rows;
import static com.evnetia.beenovel.ui.Screens.tap;
import static com.evnetia.beenovel.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Search, from the explore tab and from the shelf: the server's hot words, a query's results page
 * by page, an empty query refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    @Test
    public void searchShowsHotWordsAndPagedResultsAndRefusesAnEmptyQuery() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_shelf_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        assertTrue(hotWords(search).contains("Lighthouse"));

        search.findViewById(R.id.btn_search).performClick();
        // An empty query only shows the toast; no list is checked.
        assertEquals(search.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("a");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_list);
        // Sixteen items, the last at position 15, which is tapped below to bring the next page.
        TestServer.await("the first page", () -> results.getAdapter().getItemCount() == 16);
        // The hot words are hidden while results are listed.
        assertEquals(View.GONE, search.findViewById(R.id.rv_hot_words).getVisibility());
        tap(results, 15);
        TestServer.await("the second page", () -> rows(results).size() == 16);
        tap(results, 0);
        next(search, BookDetailActivity.class);

        // from the shelf, with the last answer kept: the hot words, the query just made among them
        main.findViewById(R.id.iv_recent_reader).performClick();
        SearchActivity again = next(main, SearchActivity.class);
        // The earlier query "a" now appears among the hot words the server returns.
        TestServer.await("the fresh hot words", () -> hotWords(again).contains("a"));
        RecyclerView words = again.findViewById(R.id.rv_hot_words);
        // The row is found by the word's index, since hotWords reads rows in adapter order.
        row(words, hotWords(again).indexOf("Lighthouse")).performClick();
        RecyclerView found = again.findViewById(R.id.rv_list);
        TestServer.await("the results", () -> found.getAdapter().getItemCount() > 0);
        // The hot word runs as a query with exactly one result, whose row starts with the book's
        // title.
        assertEquals(1, rows(found).size());
        assertTrue(rows(found).get(0).startsWith("The Lighthouse Keeper's Daughter"));
    }

    /**
     * Waits for at least one word, then takes the first text of each row in adapter order; when
     * called inside await, the inner wait runs on every check.
     */
    private static List<String> hotWords(SearchActivity search) {
        RecyclerView words = search.findViewById(R.id.rv_hot_words);
        TestServer.await("the hot words", () -> words.getAdapter().getItemCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < words.getAdapter().getItemCount(); i++) {
            out.add(texts(row(words, i)).get(0));
        }
        return out;
    }
}
