package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 2: pages turn forward and back in each page mode, across a chapter's end into the next; the
 * position is kept and the book reopens there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageTurnTest {

    @Test
    public void turnsAcrossChaptersInEachModeAndReopensWhereLeft() {
        Reader.signIn("reader-turn");
        BookDetailActivity page = Reader.bookPage("1002");
        page.findViewById(R.id.btn_read).performClick();
        ActivityController<ReadViewActivity> controller = Reader.next(page, ReadViewActivity.class);
        ReadViewActivity reader = Reader.awaitText(controller.get());

        for (PageMode mode : new PageMode[]{PageMode.COVER, PageMode.SLIDE, PageMode.NONE}) {
            ReadSettingModel.getInstance().setPageMode(mode);
            String first = Reader.pageBody(reader);
            // forward to the end of chapter 1 and on into chapter 2
            while (Reader.text(reader, R.id.tv_chapter_count).equals("1/10")) {
                Reader.forward(reader);
            }
            Reader.awaitText(reader);
            assertEquals(mode + "", "The Blight", Reader.text(reader, R.id.tv_chapter_name));
            assertTrue(mode + "", Reader.pageBody(reader).startsWith("The Blight"));
            assertEquals("2/10", Reader.text(reader, R.id.tv_chapter_count));
            // and back into the last page of chapter 1, then to its start
            Reader.back(reader);
            Reader.awaitText(reader);
            assertEquals(mode + "", "Fruit That Rings", Reader.text(reader, R.id.tv_chapter_name));
            String last = Reader.pagePosition(reader);
            assertEquals(last.substring(last.indexOf('/') + 1), last.substring(0, last.indexOf('/')));
            while (!Reader.pagePosition(reader).startsWith("1/")) {
                Reader.back(reader);
            }
            assertEquals(mode + "", first, Reader.pageBody(reader));
        }

        // leave on the second page of chapter 2; the book reopens there
        Reader.forward(reader);
        while (Reader.text(reader, R.id.tv_chapter_count).equals("1/10")) {
            Reader.forward(reader);
        }
        Reader.awaitText(reader);
        Reader.forward(reader);
        String left = Reader.pageBody(reader);
        assertTrue(Reader.pagePosition(reader).startsWith("2/"));
        controller.pause().stop().destroy();

        ReadViewActivity again = Reader.awaitText(Robolectric.buildActivity(ReadViewActivity.class,
                reader.getIntent()).setup().get());
        assertEquals("The Blight", Reader.text(again, R.id.tv_chapter_name));
        assertEquals(left, Reader.pageBody(again));
    }
}
