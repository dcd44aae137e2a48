/*
 * Works on the singleton shelf and chapter stores directly, with no screen involved. It checks the
 * shelf's duplicate refusal, its pinned-then-newest order, and whether removing a book also drops
 * its cached chapters. Then it checks how the cached catalog marks a range of chapters as bought.
 */
package com.evnetia.beenovel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnetia.beenovel.bean.bookDetail.DCatalogBean;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device's own stores that the shelf and the reader rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private static DRecommend.RecommendBooks book(String id, String updated, boolean top) {
        DRecommend.RecommendBooks book = new DRecommend.RecommendBooks();
        book._id = id;
        book.updated = updated;
        book.isTop = top;
        return book;
    }

    private static List<String> ids(List<DRecommend.RecommendBooks> books) {
        List<String> ids = new ArrayList<>();
        for (DRecommend.RecommendBooks book : books) {
            ids.add(book._id);
        }
        return ids;
    }

    @Test
    public void shelfListsPinnedThenLatestAndRemovesBooksWithTheirChapters() {
        CollectionsModel shelf = CollectionsModel.getInstance();
        // The shelf is a singleton kept across tests, so it is emptied first and the order check
        // sees only these three books.
        shelf.putCollectionList(Collections.emptyList());
        assertTrue(shelf.add(book("1", "1000", false)));
        shelf.add(book("2", "3000", false));
        shelf.add(book("3", "2000", true));
        assertFalse("a book is shelved once", shelf.add(book("2", "9000", false)));
        // Book 3 is pinned, so it leads even though its time, 2000, is lower. Then comes 2 (3000)
        // before 1 (1000), and the refused duplicate's 9000 changes nothing.
        assertEquals(Arrays.asList("3", "2", "1"), ids(shelf.getCollectionListBySort()));

        BookRepositoryModel.getInstance().saveChapterInfo("2", "21", "text");
        BookRepositoryModel.getInstance().saveChapterInfo("1", "11", "text");
        // These entries carry only the id to remove. The second argument decides the cache: true
        // drops book 2's chapter, false keeps book 1's.
        shelf.removeSome(Collections.singletonList(book("2", "", false)), true);
        shelf.removeSome(Collections.singletonList(book("1", "", false)), false);
        assertEquals(Collections.singletonList("3"), ids(shelf.getCollectionList()));
        assertFalse(BookRepositoryModel.isChapterCached("2", "21"));
        assertTrue(BookRepositoryModel.isChapterCached("1", "11"));
    }

    @Test
    public void boughtChaptersAreMarkedInTheCachedCatalog() {
        BookRepositoryModel repository = BookRepositoryModel.getInstance();
        String json = "{\"chapters\":[{\"id\":1,\"payState\":0},{\"id\":2,\"payState\":-1},"
                + "{\"id\":3,\"payState\":-1},{\"id\":4,\"payState\":-1}]}";
        repository.saveBookChapter(new Gson().fromJson(json, DCatalogBean.class), "7");

        // The expected states show what 1 and 2 select: the second and third chapters turn from -1
        // to 1. The first keeps 0 and the fourth keeps -1, so two chapters are marked, starting at
        // list position 1.
        repository.updateBookChapter("7", 1, 2);

        List<Integer> states = new ArrayList<>();
        for (DChaptersBean chapter : repository.getBookChapter("7").getChapters()) {
            states.add(chapter.getPayState());
        }
        assertEquals(Arrays.asList(0, 1, 1, -1), states);
    }
}
