/*
 * Robolectric tests that follow a book from its detail page into the reader and back out to the
 * shelf or the history screen. Each test signs a user in, opens a book page and taps read.
 * readIntoChapter2 then turns pages until the wanted chapter header shows, and leaves the reader
 * through pause, stop and destroy before any list screen is built. row polls the freshly built
 * screen until a list row with the given id and text exists. The tests read the last chapter from
 * that row, tap it, and check that the new reader opens at the same chapter.
 */
package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.model.CollectionsModel;
import com.evnetia.beenovel.ui.activity.HistoryActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.utils.ReadTimeSPUtil;
import com.evnetia.beenovel.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 1, 7 and 10 from the shelf and the history: a book added to the shelf from the reader is
 * listed there with the last chapter read, and opens from the shelf and from the history where it
 * was left; today's reading time grows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfAndHistoryTest {

    /**
     * Reads the book into its second chapter and leaves the reader.
     */
    static void readIntoChapter2(ActivityController<ReadViewActivity> controller, String title) {
        ReadViewActivity reader = Reader.awaitText(controller.get());
        // The header is compared with the exact title, so the loop keeps turning pages until that
        // chapter's name is shown, with no page limit of its own.
        while (!Reader.text(reader, R.id.tv_chapter_name).equals(title)) {
            Reader.forward(reader);
            // a reader turns pages seconds apart: each page's reading log reaches the server
            // before the next one is sent (they carry the same second here)
            long until = System.currentTimeMillis() + 300;
            // The condition turns true only once 300 ms of wall-clock time have passed, so each
            // page turned costs at least that long in the loop.
            TestServer.await("the reading log", () -> System.currentTimeMillis() > until);
        }
        // Waits for the text of the page finally reached, so the reader leaves from a laid-out
        // page of the target chapter.
        Reader.awaitText(reader);
        // Runs the full exit lifecycle; the shelf and history screens built after this are where
        // the tests look for the chapter read.
        controller.pause().stop().destroy();
    }

    /**
     * Returns the row found under the screen's decor view for the given view id and text; the
     * one-element array carries the value out of the lambda, which cannot assign a local.
     */
    static View row(android.app.Activity screen, int id, String text) {
        View[] found = new View[1];
        // The assignment inside the condition stores each attempt's result, and settle keeps
        // polling while it is still null.
        Reader.settle(screen, "the row " + text, () -> (found[0] = Reader.listRow(
                screen.getWindow().getDecorView(), id, text)) != null);
        return found[0];
    }

    @Test
    public void addedToTheShelfFromTheReaderAndOpenedFromIt() throws Exception {
        Reader.signIn("reader-shelf");
        com.evnetia.beenovel.ui.activity.BookDetailActivity page = Reader.bookPage("1003");
        page.findViewById(R.id.btn_read).performClick();
        ActivityController<ReadViewActivity> controller = Reader.next(page, ReadViewActivity.class);
        ReadViewActivity reader = Reader.awaitText(controller.get());

        // The add-to-shelf button is only reached through the reader's menus, so they are opened
        // first.
        Reader.menus(reader);
        reader.findViewById(R.id.iv_addshelf).performClick();
        // Once the book is added, the button hides, and the local collection below must list book
        // 1003.
        assertEquals(View.GONE, reader.findViewById(R.id.iv_addshelf).getVisibility());
        assertTrue(CollectionsModel.getInstance().isCollected("1003"));
        // The shelf is read back from the server as this user; checked exceptions from the call
        // cannot leave the lambda, so they are rethrown as AssertionError.
        TestServer.await("the server's shelf", () -> {
            try {
                return Reader.post("reader-shelf", "shelf/books").contains("The Quiet Frequency");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        readIntoChapter2(controller, "Seven, Four, Nine");

        // A new main screen is built after the reader is gone; page 0 is where this test expects
        // the shelf rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentItem(0);
        View shelfRow = row(main, R.id.tvName, "The Quiet Frequency");
        assertEquals("Seven, Four, Nine", ((TextView) shelfRow.findViewById(R.id.tvLastRead)).getText().toString());
        shelfRow.performClick();
        // Picks up the reader that the row's click started; it must reopen at the chapter shown on
        // the shelf row.
        ReadViewActivity again = Reader.awaitText(Reader.next(main, ReadViewActivity.class).get());
        assertEquals("Seven, Four, Nine", Reader.text(again, R.id.tv_chapter_name));
    }

    @Test
    public void theHistoryShowsTheLastChapterAndOpensIt() {
        Reader.signIn("reader-history");
        // Today's reading time is stored under the key for today's zero time; a missing entry
        // reads as 0, so the strict check below still works on a first read.
        String today = TimeUtils.getTodyZeroTimeMillis();
        long before = ReadTimeSPUtil.getInstance().getLong(today, 0);
        com.evnetia.beenovel.ui.activity.BookDetailActivity page = Reader.bookPage("1004");
        page.findViewById(R.id.btn_read).performClick();
        readIntoChapter2(Reader.next(page, ReadViewActivity.class), "The Observatory");
        // Requires growth, not a given amount, because the time credited depends on how long the
        // page turns took.
        assertTrue("today's reading time grows", ReadTimeSPUtil.getInstance().getLong(today, 0) > before);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View historyRow = row(history, R.id.tv_book_name, "Stars Over Saltmarsh");
        assertEquals("The Observatory", ((TextView) historyRow.findViewById(R.id.tv_book_chapter)).getText().toString());
        historyRow.performClick();
        ReadViewActivity again = Reader.awaitText(Reader.next(history, ReadViewActivity.class).get());
        assertEquals("The Observatory", Reader.text(again, R.id.tv_chapter_name));
        // "2/5" is the chapter counter: the history reopens the second of the book's five
        // chapters.
        assertEquals("2/5", Reader.text(again, R.id.tv_chapter_count));
    }
}
