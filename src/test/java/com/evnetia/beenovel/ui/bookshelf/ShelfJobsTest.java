/*
 * Checks the shelf and history of MainActivity's first tab, the edit screen and the history
 * screen, with books placed on this device through shelve and on the server through Held. Each
 * test starts from empty local stores and closes its screens afterwards; page finds a tab's inner
 * fragment and ids turns a list's adapter data into book ids, which every order check compares.
 * Most signed-in tests sign in before launch, so the first load sees the server's data; waits go
 * through TestServer.await because shelf, history and server updates finish after the clicks
 * return.
 */
package com.evnetia.beenovel.ui.bookshelf;

import static com.evnetia.beenovel.UserSteps.launch;
import static com.evnetia.beenovel.UserSteps.next;
import static com.evnetia.beenovel.UserSteps.row;
import static com.evnetia.beenovel.UserSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.bean.bookshelf.DReadHistory;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.BookRepositoryModel;
import com.evnetia.beenovel.model.CollectionsModel;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.EditShelfActivity;
import com.evnetia.beenovel.ui.activity.HistoryActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.utils.FileUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Held;

/**
 * The shelf and the history, through MainActivity's first tab, the edit screen and the history
 * screen, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShelfJobsTest {

    @Before
    public void noLocalShelf() {
        // the stores' folders are fixed once per run: each test starts without them
        FileUtils.deleteFile(BookConstant.PATH_COLLECT);
        // The history store goes too, so a guest's history holds only what the test itself reads.
        FileUtils.deleteFile(BookConstant.PATH_HISTORY);
        // Chapter files are cleared as well, since several tests check isChapterCached after
        // deletes.
        FileUtils.deleteFile(BookConstant.BOOK_CACHE_PATH);
    }

    @After
    public void close() {
        UserSteps.closeAll();
    }

    /**
     * Searches one level down: the children of each of the activity's fragments, returning the
     * first of the given type and failing at once if there is none, rather than with a null view
     * later.
     */
    private static Fragment page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    return page;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> ids(View list) {
        List<String> ids = new ArrayList<>();
        // History rows hold DReadHistory, whose numeric bookId is made a string; every other row
        // is cast to RecommendBooks, so a list of a third type fails here.
        for (Object book : rows(list).getAllData()) {
            ids.add(book instanceof DReadHistory ? ((DReadHistory) book).getBookId() + "" : ((DRecommend.RecommendBooks) book)._id);
        }
        return ids;
    }

    /** A book on this device's shelf, last read at updated, with one chapter downloaded. */
    private static void shelve(String id, String updated) {
        DRecommend.RecommendBooks book = new DRecommend.RecommendBooks();
        book._id = id;
        book.title = "Book " + id;
        // The last-read time as a string; the orders expected below put a larger value first.
        book.updated = updated;
        CollectionsModel.getInstance().add(book);
        // The chapter id is the book id plus "01", the same pair later passed to isChapterCached.
        BookRepositoryModel.getInstance().saveChapterInfo(id, id + "01", "text");
    }

    @Test
    public void anEmptyShelfLeadsToExploreAndTheFirstVisitFillsItWithTheRecommendedBooks() {
        MainActivity main = launch().get();
        ViewPager pages = main.findViewById(R.id.view_pager);
        // Tab 0 is chosen so the empty shelf's go-to button is on screen.
        pages.setCurrentItem(0);
        View shelf = page(main, ShelfListFragment.class).getView();
        shelf.findViewById(R.id.doGoto).performClick();
        // The empty shelf's button moves the pager to page 1.
        assertEquals(1, pages.getCurrentItem());

        main.findViewById(R.id.nav_my_book).performClick();
        // The shelf fills only after nav_my_book is pressed, with two recommended books.
        TestServer.await("the recommended books", () -> rows(shelf).getAllData().size() == 2);
        assertEquals(Arrays.asList("1001", "1004"), ids(shelf));
        assertTrue("asked once", SharedPrefUtil.getInstance().getBoolean("DEFAULT_GET_INSTALL_RECOMMEND"));
    }

    @Test
    public void theShelfTabMergesTheServersShelfSendsUpLocalBooksAndOpensTheReader() {
        FirebaseAuth.getInstance().signInWithCustomToken("shelf-merger");
        // The server holds 1002 and 1003 for this user, the device holds 1001.
        Held.shelve("shelf-merger", 1002, 1003);
        shelve("1001", "1700000000000");
        MainActivity main = launch().get();
        View shelf = page(main, ShelfListFragment.class).getView();
        TestServer.await("the merged shelf", () -> rows(shelf).getAllData().size() == 3);
        // The device's book first, then the server's, 1003 before 1002.
        assertEquals(Arrays.asList("1001", "1003", "1002"), ids(shelf));
        // Merging also sends the device's book up to the server's shelf.
        TestServer.await("the local book on the server", () -> Held.shelf("shelf-merger").contains(1001L));

        // Row 1 is book 1003, whose title the reader is checked for.
        row(shelf, 1).performClick();
        ReadViewActivity reader = next(main, ReadViewActivity.class);
        assertEquals("The Quiet Frequency", ((TextView) reader.findViewById(R.id.tvBookTitle)).getText().toString());
    }

    @Test
    public void editingTheShelfDeletesTheChosenBooksHereAndOnTheServer() {
        FirebaseAuth.getInstance().signInWithCustomToken("shelf-editor");
        Held.shelve("shelf-editor", 1001, 1002, 1003);
        shelve("1001", "1700000000001");
        shelve("1002", "1700000000002");
        shelve("1003", "1700000000003");
        MainActivity main = launch().get();
        View shelf = page(main, ShelfListFragment.class).getView();
        main.findViewById(R.id.iv_recent_manage).performClick();
        EditShelfActivity edit = next(main, EditShelfActivity.class);
        View list = edit.findViewById(R.id.fl_edit_shelf);
        // Largest updated value first.
        assertEquals(Arrays.asList("1003", "1002", "1001"), ids(list));

        row(list, 0).performClick();
        // Rows 0 and 2 select 1003 and 1001, leaving 1002.
        row(list, 2).performClick();
        edit.findViewById(R.id.llBatchManagement).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("the books gone", () -> ids(list).equals(Arrays.asList("1002")));
        // The main screen's shelf tab follows the delete without being reopened.
        TestServer.await("the shelf tab updated", () -> ids(shelf).equals(Arrays.asList("1002")));
        TestServer.await("the server's shelf", () -> Held.shelf("shelf-editor").equals(Arrays.asList(1002L)));
        assertFalse(BookRepositoryModel.isChapterCached("1003", "100301"));
        assertTrue(BookRepositoryModel.isChapterCached("1002", "100201"));
    }

    @Test
    public void backClosesTheShelfManagementThenLeavesTheEditScreen() {
        shelve("1001", "1");
        EditShelfActivity edit = UserSteps.open(EditShelfActivity.class, new Intent()).get();
        // The first back hides the management bar and keeps the screen open; only the second
        // finishes it.
        back(edit);
        assertEquals(View.GONE, edit.findViewById(R.id.llBatchManagement).getVisibility());
        assertFalse(edit.isFinishing());
        back(edit);
        assertTrue(edit.isFinishing());
    }

    private static void back(EditShelfActivity screen) {
        // Sends both halves of a key press, down then up.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void allBooksCanBeDeletedKeepingTheirChapters() {
        shelve("1001", "1");
        shelve("1002", "2");
        EditShelfActivity edit = UserSteps.open(EditShelfActivity.class, new Intent()).get();
        View list = edit.findViewById(R.id.fl_edit_shelf);
        edit.findViewById(R.id.tv_select_all).performClick();
        // a tap on a bound view is taken once per frame
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.llBatchManagement).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idled again before the dialog's list item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // "also delete their chapters", checked at first
        shadowOf(dialog.getListView()).performItemClick(0);
        // Item 0 was unchecked by the click, so the books go and their chapters stay.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("an empty shelf", () -> rows(list).getAllData().size() == 0);
        assertEquals(View.GONE, edit.findViewById(R.id.llBatchManagement).getVisibility());
        assertTrue(CollectionsModel.getInstance().getCollectionList().isEmpty());
        assertTrue(BookRepositoryModel.isChapterCached("1001", "100101"));
    }

    @Test
    public void historyListsTheServersReadsAndReopensABookAtItsChapter() {
        FirebaseAuth.getInstance().signInWithCustomToken("history-reader");
        // Held.read takes seconds, so milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        Held.read("history-reader", 100303, now - 60);
        // 1005's chapter is read a minute after 1003's, so 1005 lists first.
        Held.read("history-reader", 100502, now);
        MainActivity main = launch().get();
        View history = page(main, HistoryFragment.class).getView();
        TestServer.await("the history", () -> rows(history).getAllData().size() == 2);
        assertEquals(Arrays.asList("1005", "1003"), ids(history));
        TextView chapter = row(history, 1).findViewById(R.id.tv_book_chapter);
        assertEquals("The Previous Operator", chapter.getText().toString());
        // Only checked as non-empty; the time's format is left open.
        assertFalse(((TextView) row(history, 1).findViewById(R.id.tv_reward_time)).getText().toString().isEmpty());
        // Position 2, past both entries, is the end-of-list row.
        assertEquals(main.getString(R.string.list_no_more), ((TextView) row(history, 2).findViewById(R.id.tv_more)).getText().toString());

        row(history, 1).performClick();
        ReadViewActivity reader = next(main, ReadViewActivity.class);
        TextView at = reader.findViewById(R.id.tv_chapter_name);
        // The reader reopens at the chapter the history names.
        TestServer.await("the chapter read last", () -> "The Previous Operator".contentEquals(at.getText()));
    }

    @Test
    public void aGuestsHistoryComesFromTheBooksReadOnTheDevice() {
        DRecommend.RecommendBooks book = new DRecommend.RecommendBooks();
        book._id = "1004";
        book.title = "Stars Over Saltmarsh";
        // A guest reads book 1004 directly, with no shelf or server history.
        ReadViewActivity reader = UserSteps.open(ReadViewActivity.class,
                new Intent().putExtra("recommendBooks", book)).get();
        TextView at = reader.findViewById(R.id.tv_chapter_name);
        // The history is opened only after the reader shows a chapter name.
        TestServer.await("the first chapter", () -> at.getText().length() > 0);

        MainActivity main = launch().get();
        main.findViewById(R.id.nav_me).performClick();
        main.findViewById(R.id.rl_read_history).performClick();
        HistoryActivity screen = next(main, HistoryActivity.class);
        View history = screen.findViewById(R.id.viewPager);
        TestServer.await("the history", () -> rows(history).getAllData().size() == 1);
        // The history row names the chapter the reader had open.
        assertEquals(at.getText().toString(), ((TextView) row(history, 0).findViewById(R.id.tv_book_chapter)).getText().toString());
    }

    /**
     * With the shelf tab open, the last book of the shelf is read: its row then shows the chapter
     * and comes first, and the tab's History page lists it.
     */
    private static void readingABookFromTheShelfShowsOnTheShelfTab() {
        shelve("1001", "1700000000001");
        shelve("1002", "1700000000002");
        shelve("1004", "1700000000003");
        MainActivity main = launch().get();
        View shelf = page(main, ShelfListFragment.class).getView();
        View history = page(main, HistoryFragment.class).getView();
        // 1004, 1002, 1001 by descending updated value.
        TestServer.await("the shelf", () -> ids(shelf).equals(Arrays.asList("1004", "1002", "1001")));
        TextView lastRead = row(shelf, 2).findViewById(R.id.tvLastRead);
        // 1001 was never opened, so its row shows the no-last-read text.
        assertEquals(main.getString(R.string.nb_no_last), lastRead.getText().toString());

        row(shelf, 2).performClick();
        // Built from the intent the shelf started, through open, which keeps a controller so the
        // reader can be paused below.
        ActivityController<ReadViewActivity> reader = UserSteps.open(ReadViewActivity.class,
                shadowOf(main).getNextStartedActivity());
        TextView at = reader.get().findViewById(R.id.tv_chapter_name);
        TestServer.await("the first chapter", () -> at.getText().length() > 0);
        // The shelf's reorder is awaited only after this pause.
        reader.pause();
        TestServer.await("the book first", () -> ids(shelf).get(0).equals("1001"));
        // The read book moves to the top, its row naming the chapter read.
        assertEquals("The Lamp Room", ((TextView) row(shelf, 0).findViewById(R.id.tvLastRead)).getText().toString());
        TestServer.await("the history page", () -> ids(history).equals(Arrays.asList("1001")));
    }

    @Test
    public void aGuestsReadingShowsOnTheShelfTab() {
        // Runs the shared steps without signing in.
        readingABookFromTheShelfShowsOnTheShelfTab();
    }

    @Test
    public void aSignedInReadingShowsOnTheShelfTab() {
        FirebaseAuth.getInstance().signInWithCustomToken("shelf-reader");
        // Runs the same steps signed in first.
        readingABookFromTheShelfShowsOnTheShelfTab();
    }

    @Test
    public void signingInAndAddingABookElsewhereRefreshTheShelfAndTheHistory() {
        ActivityController<MainActivity> app = launch();
        MainActivity main = app.get();
        View shelf = page(main, ShelfListFragment.class).getView();
        View history = page(main, HistoryFragment.class).getView();
        BookDetailActivity detail = UserSteps.open(BookDetailActivity.class,
                new Intent().putExtra("bookId", "1006")).get();
        // Joining is pressed only after the page shows the book's title.
        TestServer.await("the book page", () -> ((TextView) detail.findViewById(R.id.tv_book_title)).length() > 0);
        detail.findViewById(R.id.btn_join_collection).performClick();
        // The still-open main screen's shelf picks up the book added from the book page.
        TestServer.await("the book on the shelf", () -> ids(shelf).equals(Arrays.asList("1006")));

        main.findViewById(R.id.nav_me).performClick();
        main.findViewById(R.id.rl_login).performClick();
        // The main screen is paused and stopped for the sign-in and restarted after, and only then
        // are the shelf and history expected to refresh.
        app.pause().stop();
        UserSteps.signIn(main, "Rae", "rae@example.org", uid -> {
            // Seeds the new account through the uid the sign-in gives: 1002 on the shelf, chapter
            // 100201 read now.
            Held.shelve(uid, 1002);
            Held.read(uid, 100201, System.currentTimeMillis() / 1000);
        });
        app.restart().resume();
        // containsAll, since only both books' presence is checked, not their order.
        TestServer.await("the server's shelf", () -> ids(shelf).containsAll(Arrays.asList("1006", "1002")));
        TestServer.await("the server's history", () -> ids(history).equals(Arrays.asList("1002")));
        // The book added as a guest is sent up to the new account's shelf.
        TestServer.await("the new book sent up", () -> Held.shelf(FirebaseAuth.getInstance().getUid()).contains(1006L));
    }
}
