/*
 * Exercises locked chapters of book 1001 through the drawer and the pay dialog: choose() taps a
 * drawer row, payDialog() waits for the dialog of a named chapter, and text() reads its fields.
 * One reader buys a pack that leaves 100 coins, and paying 10 for chapter 4 leaves 90. In chapter
 * 5's dialog that reader ticks auto-subscribe, closes without paying, and then gets chapter 6
 * without a dialog, at 80. A reader with no coins sees "Top up", which starts MPurchaseActivity.
 */
package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 4: a locked chapter. The pay dialog shows the price and the balance; paying takes the coins
 * and opens the text; with too few coins it sends the reader to recharge; with auto-subscribe on
 * the chapter is bought without the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayChapterTest {

    /**
     * Shared by other test classes: it opens the book page, taps read and returns the reader once
     * it draws text.
     */
    static ReadViewActivity open(String bookId) {
        BookDetailActivity page = Reader.bookPage(bookId);
        page.findViewById(R.id.btn_read).performClick();
        return Reader.awaitText(Reader.next(page, ReadViewActivity.class).get());
    }

    /**
     * Opens a chapter from the drawer.
     */
    static void choose(ReadViewActivity reader, int pos) {
        // The menus must be showing before tv_category opens the drawer. The row comes through
        // ChapterListTest.row, so even an off-screen position yields a view.
        Reader.menus(reader);
        reader.findViewById(R.id.tv_category).performClick();
        ListView list = reader.findViewById(R.id.lv_category);
        list.performItemClick(ChapterListTest.row(list, pos), pos, pos);
    }

    /**
     * Waits until the newest dialog is a showing PayChapterDialogM titled with this chapter, so a
     * dialog left from an earlier chapter is not taken for the new one.
     */
    static Dialog payDialog(String forChapter) {
        TestServer.await("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayChapterDialogM
                && ShadowDialog.getLatestDialog().isShowing()
                && forChapter.equals(text(ShadowDialog.getLatestDialog(), R.id.tv_pay_title)));
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void payingTakesTheCoinsAndOpensTheText() throws Exception {
        Reader.signIn("reader-pay");
        Reader.buyCoins("reader-pay", "coins_099");
        ReadViewActivity reader = open("1001");

        choose(reader, 3);
        Dialog pay = payDialog("The Night of the Gale");
        assertEquals("10 coins", text(pay, R.id.tv_pay_price));
        assertEquals("100 + 0 bonus", text(pay, R.id.tv_pay_balance));
        assertEquals("Unlock", text(pay, R.id.btn_pay));
        pay.findViewById(R.id.btn_pay).performClick();
        Reader.awaitText(reader);
        assertFalse(pay.isShowing());
        assertTrue(Reader.pageBody(reader).startsWith("The Night of the Gale"));
        // The server's own balance drops from 100 to 90, the 10 coins shown as the price.
        assertTrue(Reader.post("reader-pay", "balance").contains("\"bidBalance\":90"));

        // the next locked chapter's dialog shows what is left; auto-subscribe is switched on there
        choose(reader, 4);
        // Fetching the dialog by title makes sure this is chapter 5's dialog, not chapter 4's
        // closed one.
        pay = payDialog("What the Logbook Said");
        assertEquals("90 + 0 bonus", text(pay, R.id.tv_pay_balance));
        ((CheckBox) pay.findViewById(R.id.cb_auto)).setChecked(true);
        // Auto-subscribe is set by the checkbox alone; the dialog is then closed without paying
        // for chapter 5.
        pay.findViewById(R.id.iv_batch_close).performClick();

        // with auto-subscribe on and enough coins, the last chapter is bought without a dialog
        choose(reader, 5);
        Reader.awaitText(reader);
        assertTrue(Reader.pageBody(reader).startsWith("The Last Light"));
        // With no new dialog, the latest one is still chapter 5's closed dialog, so it reads as
        // not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // 80 is left: 10 more coins went to chapter 6, and none to chapter 5, which was skipped.
        assertTrue(Reader.post("reader-pay", "balance").contains("\"bidBalance\":80"));
    }

    @Test
    public void tooFewCoinsSendsTheReaderToRecharge() {
        Reader.signIn("reader-poor");
        ReadViewActivity reader = open("1001");

        choose(reader, 3);
        Dialog pay = payDialog("The Night of the Gale");
        assertEquals("0 + 0 bonus", text(pay, R.id.tv_pay_balance));
        // With a zero balance the button offers a top-up instead of an unlock.
        assertEquals("Top up", text(pay, R.id.btn_pay));
        pay.findViewById(R.id.btn_pay).performClick();
        // next() fails unless MPurchaseActivity was among the activities the reader started.
        Reader.next(reader, MPurchaseActivity.class);
        assertFalse(pay.isShowing());
    }
}
