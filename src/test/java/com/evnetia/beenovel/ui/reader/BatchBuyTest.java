/*
 * Tests batch purchase and download from the reader. batchDialog waits for a showing
 * BatchChapterDialog with its price block visible, options reads each option row as name /
 * description, and text reads one field. Both tests sign in, buy the coins_099 pack and open book
 * 1002 through PayChapterTest. One reaches the dialog from the download button in the reader
 * menus, the other from the pay dialog's batch entry, and both then check the balance held by the
 * server and the chapters' state.
 */
package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5: batch buy and download from the reader, from its button and from the pay dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchBuyTest {

    static Dialog batchDialog() {
        // The price block turning visible marks that the dialog's prices have loaded; checking
        // type and showing first keeps an older dialog from matching.
        TestServer.await("the batch dialog's prices", () -> ShadowDialog.getLatestDialog() instanceof BatchChapterDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_batch_des).getVisibility() == View.VISIBLE);
        return ShadowDialog.getLatestDialog();
    }

    static List<String> options(Dialog dialog) {
        RecyclerView rows = dialog.findViewById(R.id.rv_batch_options);
        List<String> out = new ArrayList<>();
        // getChildCount counts only laid-out rows, so options reads just the options that fit on
        // screen, here three.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tv_reader_name)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.tv_reader_desc)).getText());
        }
        return out;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void buysAndDownloadsTheChaptersAfterTheCurrentOne() throws Exception {
        Reader.signIn("reader-batch");
        Reader.buyCoins("reader-batch", "coins_099");
        ReadViewActivity reader = PayChapterTest.open("1002");
        // Index 2 is the third chapter, so the batch covers the three chapters after it, 4 to 6.
        PayChapterTest.choose(reader, 2);
        Reader.awaitText(reader);

        Reader.menus(reader);
        reader.findViewById(R.id.btn_download_state).performClick();
        Dialog batch = batchDialog();
        assertEquals(Arrays.asList("Next 3 chapters / 10% off", "Next 5 chapters / 20% off",
                "All 7 remaining chapters / 30% off"), options(batch));
        // The range shown matches the first option, Next 3 chapters.
        assertEquals("Chapters 4 to 6", text(batch, R.id.tv_batch_item_chapter_content));
        assertEquals("21 coins", text(batch, R.id.tv_batch_item_price_z));
        assertEquals("24 coins", text(batch, R.id.tv_batch_item_price_o));
        // The coins_099 pack leaves a balance of 100 with no bonus.
        assertEquals("100 + 0 bonus", text(batch, R.id.tv_batch_item_balance_o));

        batch.findViewById(R.id.rl_start_sub).performClick();
        TestServer.await("the download", () -> !batch.isShowing());
        // 100 coins less the 21-coin price leaves the 79 expected in the server's balance.
        assertTrue(Reader.post("reader-batch", "balance").contains("\"bidBalance\":79"));
        ListView list = reader.findViewById(R.id.lv_category);
        // List positions are zero-based, so positions 3 to 5 are chapters 4 to 6; each must be
        // unlocked and downloaded.
        for (int pos = 3; pos <= 5; pos++) {
            View row = ChapterListTest.row(list, pos);
            assertFalse("bought: " + pos, ChapterListTest.shows(row, R.id.iv_category_lock));
            assertTrue("downloaded: " + pos, ChapterListTest.shows(row, R.id.iv_category_download));
        }
        // Position 6, chapter 7, lies past the batch and stays locked.
        assertTrue(ChapterListTest.shows(ChapterListTest.row(list, 6), R.id.iv_category_lock));

        // the downloaded chapter is read from the device
        PayChapterTest.choose(reader, 4);
        Reader.awaitText(reader);
        assertTrue(Reader.pageBody(reader).startsWith("A Tinker Named Pell"));
    }

    @Test
    public void thePayDialogsBatchBeginsAtTheLockedChapter() throws Exception {
        Reader.signIn("reader-batch-pay");
        Reader.buyCoins("reader-batch-pay", "coins_099");
        ReadViewActivity reader = PayChapterTest.open("1002");
        // Index 3 is chapter 4, which is locked, so the pay dialog shows with that chapter's
        // title.
        PayChapterTest.choose(reader, 3);
        Dialog pay = PayChapterTest.payDialog("The Road to Ferrow");
        pay.findViewById(R.id.ll_batch_content).performClick();

        Dialog batch = batchDialog();
        assertFalse(pay.isShowing());
        // The range still starts at chapter 4: the locked chapter is included rather than skipped.
        assertEquals("Chapters 4 to 6", text(batch, R.id.tv_batch_item_chapter_content));
        batch.findViewById(R.id.rl_start_sub).performClick();
        TestServer.await("the download", () -> !batch.isShowing());
        Reader.awaitText(reader);
        // Once bought, the reader shows the locked chapter's own text.
        assertTrue(Reader.pageBody(reader).startsWith("The Road to Ferrow"));
        assertTrue(Reader.post("reader-batch-pay", "balance").contains("\"bidBalance\":79"));
    }
}
