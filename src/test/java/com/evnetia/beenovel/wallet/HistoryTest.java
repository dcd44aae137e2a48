/*
 * Tests the order-history screen's three tabs. Setup calls the server as one user: 16 top-ups, a
 * jump of 31 days, 15 chapter orders, and one chapter bought through the reader's pay dialog.
 * pages scrolls a tab's list until the no-more footer shows, checks the row count, and returns the
 * texts of the top row. A second test destroys the screen at once and collects anything that
 * reaches the thread's uncaught-exception handler.
 */
package com.evnetia.beenovel.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.RechargeHistoryActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.ui.reader.PayChapterDialogM;
import com.google.firebase.auth.FirebaseAuth;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Held;

/**
 * Order history: the server's top-ups, spending (a chapter bought in the reader among it) and
 * expired bonus coins, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest {

    @After
    public void close() {
        UserSteps.closeAll();
    }

    /**
     * One uid serves both the direct server calls and the sign-in, so the screen lists what setup
     * created.
     */
    private static final String UID = "history-reader";

    /** Buys the chapter at this place in book 1001 in the reader, from its chapter list. */
    private static void buyInTheReader(int chapter) {
        Intent intent = new Intent().setClassName("com.evnetia.beenovel", BookDetailActivity.class.getName())
                .putExtra(BookDetailActivity.INTENT_BOOK_ID, "1001");
        BookDetailActivity page = UserSteps.open(BookDetailActivity.class, intent).get();
        TestServer.await("the book", () -> Views.withText(page.getWindow().getDecorView(), "The Lighthouse Keeper's Daughter") != null);
        page.findViewById(R.id.btn_read).performClick();
        ReadViewActivity reader = UserSteps.next(page, ReadViewActivity.class);
        ListView chapters = reader.findViewById(R.id.lv_category);
        // Waiting until the count exceeds the index guarantees that row exists before it is
        // clicked.
        TestServer.await("the chapters", () -> chapters.getCount() > chapter);
        // performItemClick needs a row view, so the adapter builds one for that position.
        chapters.performItemClick(chapters.getAdapter().getView(chapter, null, chapters), chapter, chapter);
        TestServer.await("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayChapterDialogM
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
        // The dialog closes once the purchase is done, which ends the wait.
        TestServer.await("the purchase", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A tab's list scrolled to its end page by page until it says there is no more, then its first row. */
    private static String pages(Fragment tab, int rows) {
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        TestServer.await("the pages", () -> {
            // Each poll scrolls to the last item, which is what loads the next page until the
            // footer appears.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Views.withText(list, tab.getString(R.string.list_no_more)) != null;
        });
        // rows + 1 because the footer counts as an item.
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        // A condition that is already true gives one pass of the wait after scrolling back to the
        // top, before the texts are read.
        TestServer.await("the top", () -> true);
        // The first two texts of the list belong to its top row.
        return Views.texts(list).subList(0, 2).toString();
    }

    @Test
    public void theTabsListTheServersEntriesPageByPage() throws Exception {
        TestServer.start();
        FirebaseAuth.getInstance().signInWithCustomToken(UID);
        // Sixteen purchases, each with its own token ("history-reader0" to "history-reader15").
        for (int i = 0; i < 16; i++) {
            Api.call("POST", UID, "android_after_buy_2", "purchaseData", "{\"productId\":\"coins_499\",\"purchaseToken\":\""
                    + UID + i + "\",\"purchaseState\":0}");
        }
        // Moves this user's server days forward 31, after which the third tab lists expired bonus
        // coins.
        Held.passDays(UID, 31);
        // Fifteen chapter orders; with the one bought in the reader, the spending tab has 16 rows.
        for (String id : new String[]{"100204", "100205", "100206", "100207", "100208", "100209", "100210", "100304",
                "100305", "100306", "100503", "100504", "100505", "100506", "100704"}) {
            Api.call("POST", UID, "chapter_order", "id", id);
        }
        buyInTheReader(3);

        RechargeHistoryActivity screen = UserSteps.open(RechargeHistoryActivity.class, null).get();
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // 32 top-up rows is two for each of the 16 purchases.
        assertEquals("[+50 bonus coins, Purchase bonus coins_499]", pages(tabs.get(0), 32));
        // The top spending row is the chapter bought last, the reader's purchase at index 3.
        assertEquals("[-10 coins, The Lighthouse Keeper's Daughter: The Night of the Gale]", pages(tabs.get(1), 16));
        assertEquals("[- 50 bonus, Purchase bonus coins_499]", pages(tabs.get(2), 16));
    }

    @Test
    public void leavingBeforeTheAnswersIsQuiet() throws Exception {
        TestServer.start();
        FirebaseAuth.getInstance().signInWithCustomToken("history-leaver");
        // what would end the app's process: an exception that reaches the main thread's handler
        List<Throwable> crashes = new ArrayList<>();
        // The current handler is kept so the finally block can put it back for later tests.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The screen is destroyed right after setup, before the server's answers can arrive.
            Robolectric.buildActivity(RechargeHistoryActivity.class).setup().pause().stop().destroy();
            long until = System.currentTimeMillis() + 2000;
            // Waits two seconds of wall-clock time, so late answers land on the destroyed screen.
            TestServer.await("the answers", () -> System.currentTimeMillis() > until);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // No exception reached the handler while the answers came in.
        assertEquals("[]", crashes.toString());
    }
}
