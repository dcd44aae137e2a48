/*
 * Opens book 1001 from its page and checks that the first drawn page starts with its chapter title
 * and contains a line of its body, and that the header shows that name and position 1 of 6.
 */
package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 1: a book opens in the reader, which shows the chapter's text from the server in pages,
 * with the chapter's title and position.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenBookTest {

    @Test
    public void fromTheBookPage() {
        Reader.signIn("reader-open-detail");
        BookDetailActivity page = Reader.bookPage("1001");
        page.findViewById(R.id.btn_read).performClick();
        // The text comes from the server, so awaitText retries until the page view draws more than
        // three lines.
        ReadViewActivity reader = Reader.awaitText(Reader.next(page, ReadViewActivity.class).get());

        String body = Reader.pageBody(reader);
        // The drawn body is the failure message, so a mismatch shows what was on the page.
        assertTrue(body, body.startsWith("The Lamp Room"));
        assertTrue(body, body.contains("Isla climbed the ninety-one steps"));
        assertEquals("The Lamp Room", Reader.text(reader, R.id.tv_chapter_name));
        assertEquals("1/6", Reader.text(reader, R.id.tv_chapter_count));
    }
}
