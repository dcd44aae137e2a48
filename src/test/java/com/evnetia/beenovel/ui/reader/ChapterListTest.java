/*
 * Checks both chapter lists of book 1002's ten chapters: the reader's drawer (lv_category) and the
 * catalog screen opened from the book page (lv_catalog). Each test reads rows through row(),
 * asserts which rows show download and lock marks and which is marked current, then taps row 2 and
 * expects chapter 3 of 10. The drawer test also checks that the marks move after the tap. The
 * catalog test first reads into chapter 2, so that chapter 2 is the one marked.
 */
package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.ChapterCatelogActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 3: the chapter drawer and the catalog screen list the chapters with their lock and
 * downloaded marks and the current one marked; a tap opens that chapter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChapterListTest {

    /**
     * Returns the laid-out child for an adapter position, or asks the adapter for a fresh view
     * when that position is off screen. With first visible position 3 and four children, pos 5
     * gives child 2, while pos 9 gets a newly built view.
     */
    static View row(ListView list, int pos) {
        int shown = pos - list.getFirstVisiblePosition();
        return shown >= 0 && shown < list.getChildCount() ? list.getChildAt(shown)
                : list.getAdapter().getView(pos, null, list);
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    static boolean shows(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theDrawerListsMarksAndOpensAChapter() {
        Reader.signIn("reader-drawer");
        BookDetailActivity page = Reader.bookPage("1002");
        page.findViewById(R.id.btn_read).performClick();
        ReadViewActivity reader = Reader.awaitText(Reader.next(page, ReadViewActivity.class).get());

        Reader.menus(reader);
        reader.findViewById(R.id.tv_category).performClick();
        DrawerLayout drawer = reader.findViewById(R.id.dl_slide);
        // The drawer only moves as frames are drawn, so settle idles the looper and draws the
        // window until the drawer reports open.
        Reader.settle(reader, "the drawer", () -> drawer.isDrawerOpen(reader.findViewById(R.id.chapter_list_ll)));
        ListView list = reader.findViewById(R.id.lv_category);
        // getCount is the adapter's total of ten, not the number of rows on screen.
        assertEquals(10, list.getCount());
        View first = row(list, 0);
        assertEquals("Fruit That Rings", ((TextView) first.findViewById(R.id.tv_category_chapter)).getText());
        assertTrue("the current chapter is marked", first.findViewById(R.id.tv_category_chapter).isSelected());
        assertTrue("read, so downloaded", shows(first, R.id.iv_category_download));
        assertFalse(shows(first, R.id.iv_category_lock));
        assertTrue("chapter 4 is locked", shows(row(list, 3), R.id.iv_category_lock));
        assertFalse(shows(row(list, 2), R.id.iv_category_download));

        // The item click with position and id 2 acts as a tap on the third row.
        list.performItemClick(row(list, 2), 2, 2);
        Reader.awaitText(reader);
        assertTrue(Reader.pageBody(reader).startsWith("The Smith's Promise"));
        assertEquals("3/10", Reader.text(reader, R.id.tv_chapter_count));
        Reader.settle(reader, "the drawer closes", () -> !drawer.isDrawerOpen(reader.findViewById(R.id.chapter_list_ll)));
        // The rows are fetched anew after the tap: the current mark has moved from row 0 to row 2,
        // and chapter 3 now shows as downloaded.
        assertTrue(row(list, 2).findViewById(R.id.tv_category_chapter).isSelected());
        assertFalse(row(list, 0).findViewById(R.id.tv_category_chapter).isSelected());
        assertTrue(shows(row(list, 2), R.id.iv_category_download));
    }

    @Test
    public void theCatalogScreenListsMarksAndOpensAChapter() {
        Reader.signIn("reader-catalog");
        BookDetailActivity page = Reader.bookPage("1002");
        page.findViewById(R.id.btn_read).performClick();
        ReadViewActivity reader = Reader.awaitText(Reader.next(page, ReadViewActivity.class).get());
        // Paging until the count leaves "1/10" puts the reader in chapter 2, making it the chapter
        // last read.
        while (Reader.text(reader, R.id.tv_chapter_count).equals("1/10")) {
            Reader.forward(reader);
        }
        Reader.awaitText(reader);
        // The reader is finished before the catalog is opened from the same book page.
        reader.finish();

        page.findViewById(R.id.rl_catelog).performClick();
        ChapterCatelogActivity catalog = Reader.next(page, ChapterCatelogActivity.class).get();
        ListView list = catalog.findViewById(R.id.lv_catalog);
        // The catalog fills from the server, so the test waits for all ten rows.
        TestServer.await("the catalog", () -> list.getCount() == 10);
        assertEquals("The Blight", ((TextView) row(list, 1).findViewById(R.id.tvChapterTitle)).getText());
        // Here the current chapter is the list's checked item rather than a selected text view as
        // in the drawer. Position 1 is chapter 2, where reading stopped.
        assertEquals("the chapter last read is marked", 1, list.getCheckedItemPosition());
        // Chapters 1 and 2 were read and show as downloaded; chapter 3 does not.
        assertTrue(shows(row(list, 0), R.id.ivDownload));
        assertTrue(shows(row(list, 1), R.id.ivDownload));
        assertFalse(shows(row(list, 2), R.id.ivDownload));
        // Row 3, chapter 4, carries the VIP mark and row 2 does not.
        assertTrue(shows(row(list, 3), R.id.ivIsVip));
        assertFalse(shows(row(list, 2), R.id.ivIsVip));

        list.performItemClick(row(list, 2), 2, 2);
        // A tap in the catalog starts a fresh reader, so the test fetches that activity rather
        // than the finished one.
        ReadViewActivity opened = Reader.awaitText(Reader.next(catalog, ReadViewActivity.class).get());
        assertTrue(Reader.pageBody(opened).startsWith("The Smith's Promise"));
        assertEquals("3/10", Reader.text(opened, R.id.tv_chapter_count));
    }
}
