/*
 * Seeds fifteen comments on book 1004 over HTTP before any screen opens, then goes from the book
 * page to the list, tries the post screen empty, half-filled and full, and checks the list after a
 * re-sort and a second page. A like is checked on the row at once, then through the server's own
 * hot order read by firstHot, before the list's hot sort. Every wait goes through
 * TestServer.await, since loads and posts finish after the clicks return.
 */
package com.evnetia.beenovel.ui.activity;

import static com.evnetia.beenovel.ui.Screens.find;
import static com.evnetia.beenovel.ui.Screens.next;
import static com.evnetia.beenovel.ui.Screens.row;
import static com.evnetia.beenovel.ui.Screens.rows;
import static com.evnetia.beenovel.ui.Screens.server;
import static com.evnetia.beenovel.ui.Screens.tap;
import static com.evnetia.beenovel.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.Screens;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A book's comments: the list from the book page, posting one with a rating (refused without a
 * rating or a text), the list then showing it, newest or hot first, a like, the second page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentsTest {

    /**
     * Posted from the post screen and later looked for in the first row of the newest-first list.
     */
    private static final String MINE = "The observatory chapters are lovely.";

    @Test
    public void aPostedCommentShowsInTheListThatSortsLikesAndPages() throws Exception {
        TestServer.start();
        for (int i = 1; i <= 15; i++) {
            // Each call posts one score-6 comment on book 1004 under its own third argument,
            // giving the fifteen rows awaited below before anything is posted.
            server("POST", "/comment/book_post?bookId=1004&score=6&content=Reader+" + i + "+liked+it", "comment-seed-" + i);
        }
        // Signed in before the book page is built, with the same name firstHot passes to the
        // server.
        Screens.signIn("comment-writer");
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("bookId", "1004")).setup().get();
        // The more row is awaited because the book page fills its comment section after setup
        // returns.
        TestServer.await("the book's comments", () -> page.findViewById(R.id.rl_comment_more).isShown());
        page.findViewById(R.id.rl_comment_more).performClick();
        MCommentListActivity list = next(page, MCommentListActivity.class);
        RecyclerView comments = list.findViewById(R.id.rv_list);
        TestServer.await("the comments", () -> rows(comments).size() == 15);

        list.findViewById(R.id.btnPostComment).performClick();
        PostCommentActivity post = next(list, PostCommentActivity.class);
        post.findViewById(R.id.tv_post_btn).performClick();
        // With neither rating nor text, the rating message wins, so the rating is checked first.
        assertEquals(post.getString(R.string.str_rating_must_give), ShadowToast.getTextOfLatestToast());
        ((RatingBar) post.findViewById(R.id.ratingBar)).setRating(4);
        post.findViewById(R.id.tv_post_btn).performClick();
        assertEquals(post.getString(R.string.str_feedback_no_empty), ShadowToast.getTextOfLatestToast());
        EditText text = post.findViewById(R.id.et_feedback);
        text.setText(MINE);
        // The keyboard's send action, not the button, does the posting; the wait ends when the
        // post screen finishes.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestServer.await("the comment posted", post::isFinishing);

        list.findViewById(R.id.radio_sort_new).performClick();
        TestServer.await("the newest comments", () -> texts(row(comments, 0)).contains(MINE));
        // 15 seeded comments plus the one just posted.
        assertEquals("16", ((TextView) list.findViewById(R.id.cmt_count)).getText().toString());
        List<View> stars = find(row(comments, 0), v -> v instanceof RatingBar);
        assertEquals(1, stars.size());
        assertEquals(4f, ((RatingBar) stars.get(0)).getRating(), 0f);
        // Position 15 lies just past the first page's fifteen rows; tapping it brings the next
        // page, after which 16 rows are expected.
        tap(comments, 15);
        TestServer.await("the second page", () -> rows(comments).size() == 16);

        // a like, kept by the server, puts the comment first of the hot ones
        View liked = row(comments, 5);
        // The row's last text is taken as the comment's content, the field firstHot reads from the
        // server.
        String who = texts(liked).get(texts(liked).size() - 1);
        liked.findViewById(R.id.iv_like).performClick();
        assertEquals("1", ((TextView) liked.findViewById(R.id.tv_like)).getText().toString());
        // The hot sort is pressed only once the server ranks the liked comment first, so the list
        // cannot load the old order.
        TestServer.await("the like", () -> who.equals(firstHot()));
        list.findViewById(R.id.radio_sort_hot).performClick();
        TestServer.await("the hot comments", () -> texts(row(comments, 0)).contains(who));
    }

    /** The text of the first of the book's hot comments, as the server keeps them. */
    private static String firstHot() {
        try {
            return JsonParser.parseString(server("GET", "/comment/book_comment_list?bookId=1004&sort=0&from=1", "comment-writer"))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")
                    .get(0).getAsJsonObject().get("content").getAsString();
        } catch (java.io.IOException e) {
            // Rethrown unchecked because firstHot runs inside an await lambda, which cannot throw
            // IOException.
            throw new AssertionError(e);
        }
    }
}
