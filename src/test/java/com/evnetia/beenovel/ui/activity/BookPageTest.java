/*
 * Drives a BookDetailActivity for book 1002 against the replacement server as one signed-in user,
 * step by step, through the page's features. It reads several state changes straight off the views
 * right after a tap. It confirms the like, the unlike and the shelf on the server with two helpers
 * that query it as that same user.
 */
package com.evnetia.beenovel.ui.activity;

import static com.evnetia.beenovel.ui.Screens.next;
import static com.evnetia.beenovel.ui.Screens.row;
import static com.evnetia.beenovel.ui.Screens.server;
import static com.evnetia.beenovel.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.model.CollectionsModel;
import com.evnetia.beenovel.ui.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A book's page: what it shows of the book, its tags and their lists, recommended books and comments (hot, new),
 * a like and an unlike, adding it to the shelf, the banner ad, reading it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookPageTest {

    @Test
    public void theBookPageShowsTheBookAndItsCommentsAndAddsItToTheShelf() throws Exception {
        TestServer.start();
        // The helpers below send this same uid, so the server's answers about likes and the shelf
        // are this user's.
        Screens.signIn("book-page-reader");
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("bookId", "1002")).setup().get();
        TextView title = page.findViewById(R.id.tv_book_title);
        // The fields fill in only after the book's request returns, so this wait comes before any
        // text check.
        TestServer.await("the book", () -> title.getText().length() > 0);
        assertEquals("Iron Orchard", title.getText().toString());
        assertEquals("Tobias Venn", text(page, R.id.tv_auther));
        assertEquals("Ongoing", text(page, R.id.tag_status));
        assertTrue(text(page, R.id.tv_long_into).startsWith("In the village of Hollin"));
        assertTrue(((ImageView) page.findViewById(R.id.iv_book_cover)).getDrawable() != null);
        TextView intro = page.findViewById(R.id.tv_long_into);
        intro.performClick();
        // The first tap expands the intro to 20 lines; the looper is idled before the second tap,
        // which brings it back to 5.
        assertEquals(20, intro.getMaxLines());
        shadowOf(Looper.getMainLooper()).idle();
        intro.performClick();
        assertEquals(5, intro.getMaxLines());
        assertEquals("[Fantasy]", texts(row(page.findViewById(R.id.rv_tags), 0)).toString());
        // Only the first tag's row is bound and read; the adapter's count of 3 covers the rest.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_tags)).getAdapter().getItemCount());
        // a tag opens the list of its books, and a book of the list opens its page
        row(page.findViewById(R.id.rv_tags), 0).performClick();
        MTagsListActivity tagged = next(page, MTagsListActivity.class);
        assertEquals("[Iron Orchard, The Clockmaker's Debt, Ashes of the Winter Court, The Falconer's Oath]",
                Screens.titles(tagged));
        // Tapping position 1 opens the second title, which the test expects to be book 1005.
        Screens.tap(tagged.findViewById(R.id.rv_list), 1);
        assertEquals("1005", next(tagged, BookDetailActivity.class).getIntent().getStringExtra("bookId"));
        View ad = page.findViewById(R.id.rl_detail_ads);
        assertTrue(ad.isShown() && ((android.view.ViewGroup) ad).getChildCount() > 0);

        // comments: the count, the hot ones first, then the new ones
        assertEquals("3", text(page, R.id.cmt_count));
        RecyclerView comments = page.findViewById(R.id.comment_list);
        assertTrue(texts(row(comments, 0)).contains("J. Ortiz"));
        page.findViewById(R.id.radio_sort_new).performClick();
        // The wait covers the request for the other sort; row 0 is then bound fresh from the
        // list's adapter.
        TestServer.await("the new comments", () -> comments.isShown());
        View newest = row(comments, 0);
        assertTrue(texts(newest).contains("Bea R."));

        // a like, kept by the server, then an unlike
        newest.findViewById(R.id.iv_like).performClick();
        // The count moves on the tap itself, from 2 to 3, before the server answers, and back to 2
        // on the unlike. The awaits then check what the server kept.
        assertEquals("3", ((TextView) newest.findViewById(R.id.tv_like)).getText().toString());
        TestServer.await("the like", () -> likedByMe());
        newest.findViewById(R.id.iv_like).performClick();
        assertEquals("2", ((TextView) newest.findViewById(R.id.tv_like)).getText().toString());
        TestServer.await("the unlike", () -> !likedByMe());

        // recommended books open their page
        RecyclerView recommended = page.findViewById(R.id.rv_recommend_book_list);
        assertTrue(recommended.getAdapter().getItemCount() > 0);
        row(recommended, 0).performClick();
        // This only asserts that a different book opens, without naming which.
        assertFalse("1002".equals(next(page, BookDetailActivity.class).getIntent().getStringExtra("bookId")));

        // the shelf, here and on the server
        page.findViewById(R.id.btn_join_collection).performClick();
        // The button turns off and the local shelf holds the book right after the click, while the
        // server's shelf is polled until it lists 1002.
        assertFalse(page.findViewById(R.id.btn_join_collection).isEnabled());
        assertTrue(CollectionsModel.getInstance().isCollected("1002"));
        TestServer.await("the book on the server's shelf", () -> call("/shelf/books").contains("\"bookId\":1002"));

        page.findViewById(R.id.btn_read).performClick();
        ReadViewActivity reader = next(page, ReadViewActivity.class);
        assertEquals("Iron Orchard", ((TextView) reader.findViewById(R.id.tvBookTitle)).getText().toString());
    }

    /** Whether the server keeps this user's like of Bea R.'s comment. */
    private static boolean likedByMe() {
        // Queries the comment list that the test expects to hold Bea R.'s comment and returns its
        // iLike flag. A missing comment fails the test instead of counting as not liked.
        for (JsonElement comment : JsonParser.parseString(call("/comment/book_comment_list?bookId=1002&sort=1&from=1"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
            if ("Bea R.".equals(comment.getAsJsonObject().get("userName").getAsString())) {
                return comment.getAsJsonObject().get("iLike").getAsBoolean();
            }
        }
        throw new AssertionError("no comment of Bea R.");
    }

    private static String call(String path) {
        try {
            // The IOException becomes an AssertionError so this helper can run inside await's
            // BooleanSupplier, which cannot throw checked exceptions.
            return server("GET", path, "book-page-reader");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(BookDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
