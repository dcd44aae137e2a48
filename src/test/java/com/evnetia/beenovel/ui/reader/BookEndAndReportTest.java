/*
 * Drives the reader under Robolectric against the test server, with Reader handling sign-in, taps
 * and reading the drawn page, and PayChapterTest opening a book and choosing a chapter from the
 * drawer. The first test pages through the second of two chapters until the reader starts
 * LastChapterActivity. There it picks a recommended book, reads it to its own end and checks that
 * the closing title changes. The second test sends a chapter report from ContentReportActivity and
 * checks the last entry the server holds through Held.feedback().
 */
package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.activity.ContentReportActivity;
import com.evnetia.beenovel.ui.activity.LastChapterActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Held;

/**
 * Job 8: past the last page of the last chapter the last-chapter screen shows the server's
 * recommendations, and one of them is read. Job 9: a problem with a chapter is reported and the
 * server keeps the report.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookEndAndReportTest {

    /**
     * Opens drawer position 1 and asserts the book has exactly two chapters. It then reads the
     * page total from the position tip and taps forward that many times. For a tip of "1/3" that
     * is three taps: two reach page 3 and one more goes past the end, which starts
     * LastChapterActivity.
     */
    static LastChapterActivity readToTheEnd(ReadViewActivity reader) {
        PayChapterTest.choose(reader, 1);
        Reader.awaitText(reader);
        assertEquals("2/2", Reader.text(reader, R.id.tv_chapter_count));
        String pages = Reader.pagePosition(reader);
        int last = Integer.parseInt(pages.substring(pages.indexOf('/') + 1));
        for (int i = 0; i < last; i++) {
            Reader.forward(reader);
        }
        // next() passes over other started intents until it finds one for LastChapterActivity, and
        // fails if there is none.
        return Reader.next(reader, LastChapterActivity.class).get();
    }

    @Test
    public void pastTheLastPageTheRecommendationsAreRead() {
        Reader.signIn("reader-end");
        LastChapterActivity end = readToTheEnd(PayChapterTest.open("1013"));
        assertEquals("an ongoing book goes on", end.getString(R.string.the_not_completely_updated_title),
                Reader.text(end, R.id.tv_last_title));
        RecyclerView books = end.findViewById(R.id.rv_rebook_list);
        // The list fills asynchronously from the server, so the test waits for more than two
        // adapter items and more than two laid-out children before getChildAt(2) is used.
        TestServer.await("the recommendations", () -> books.getAdapter().getItemCount() > 2 && books.getChildCount() > 2);
        assertTrue(Reader.text(end, R.id.tv_last_name).length() > 0);
        // Tapping a row puts that book's name into tv_last_name; btn_read then opens the chosen
        // book.
        books.getChildAt(2).performClick();
        String chosen = Reader.text(end, R.id.tv_last_name);
        assertEquals("the complete book of the same category", "Ashes of the Winter Court", chosen);
        end.findViewById(R.id.btn_read).performClick();

        ReadViewActivity next = Reader.awaitText(Reader.next(end, ReadViewActivity.class).get());
        assertEquals(chosen, Reader.text(next, R.id.tvBookTitle));
        // Only the leading "1/" is checked, since the new book's chapter total is not asserted
        // here.
        assertEquals("1/", Reader.text(next, R.id.tv_chapter_count).substring(0, 2));
        // readToTheEnd asserts "2/2", so the recommended book must also have exactly two chapters.
        LastChapterActivity completed = readToTheEnd(next);
        assertEquals("a completed book ends", end.getString(R.string.the_last_title), Reader.text(completed, R.id.tv_last_title));
    }

    @Test
    public void aReportedProblemIsKeptByTheServer() {
        Reader.signIn("reader-report");
        ReadViewActivity reader = PayChapterTest.open("1003");
        PayChapterTest.choose(reader, 1);
        Reader.awaitText(reader);

        Reader.menus(reader);
        reader.findViewById(R.id.iv_feedback).performClick();
        ContentReportActivity report = Reader.next(reader, ContentReportActivity.class).get();
        // The chapter title on the report screen arrives from the server, so the test retries
        // until it matches.
        TestServer.await("the chapter's title", () -> Reader.text(report, R.id.tv_report_chapter).equals("Seven, Four, Nine"));
        RadioGroup types = report.findViewById(R.id.rg_report_type);
        ((RadioButton) types.getChildAt(1)).performClick();
        ((EditText) report.findViewById(R.id.et_report_content)).setText("A paragraph is missing after the call.");
        report.findViewById(R.id.btn_report_send).performClick();
        // The test takes the activity finishing as the sign that the report was sent.
        TestServer.await("the report sent", report::isFinishing);

        List<Map<String, Object>> kept = Held.feedback();
        // Only the newest entry, the last in the list, is checked.
        Map<String, Object> last = kept.get(kept.size() - 1);
        assertEquals("reader-report", last.get("user"));
        assertEquals(100302L, ((Number) last.get("chapterId")).longValue());
        // The expected index 1 is the position of the radio button clicked above.
        assertEquals(1, ((Number) last.get("index")).intValue());
        assertEquals("A paragraph is missing after the call.", last.get("content"));
    }
}
