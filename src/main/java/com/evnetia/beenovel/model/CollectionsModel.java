package com.evnetia.beenovel.model;

import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.utils.ACache;
import com.evnetia.beenovel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's bookshelf, for every user: one serialized ArrayList under the cache key
 * "collection" in BookConstant.PATH_COLLECT, sorted as HistoryModel sorts (pinned first, then the
 * latest update).
 */
public class CollectionsModel {

    private static final String KEY = "collection";
    private volatile static CollectionsModel singleton;

    private CollectionsModel() {
    }

    public static CollectionsModel getInstance() {
        if (singleton == null) {
            synchronized (CollectionsModel.class) {
                if (singleton == null) {
                    singleton = new CollectionsModel();
                }
            }
        }
        return singleton;
    }

    private ACache cache() {
        return ACache.get(new File(BookConstant.PATH_COLLECT));
    }

    /**
     * @return null when nothing was ever stored
     */
    public synchronized List<DRecommend.RecommendBooks> getCollectionList() {
        return (List<DRecommend.RecommendBooks>) cache().getAsObject(KEY);
    }

    public synchronized void putCollectionList(List<DRecommend.RecommendBooks> books) {
        cache().put(KEY, new ArrayList<>(books));
    }

    public List<DRecommend.RecommendBooks> getCollectionListBySort() {
        List<DRecommend.RecommendBooks> list = getCollectionList();
        if (list == null) {
            return null;
        }
        Collections.sort(list, new HistoryModel.LatelyUpdateTimeComparator());
        return list;
    }

    public boolean isCollected(String bookId) {
        List<DRecommend.RecommendBooks> list = getCollectionList();
        return list != null && list.contains(book(bookId));
    }

    /**
     * Adds the book unless it is already on the shelf.
     */
    public synchronized boolean add(DRecommend.RecommendBooks book) {
        if (book == null || isCollected(book._id)) {
            return false;
        }
        List<DRecommend.RecommendBooks> list = getCollectionList();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(book);
        putCollectionList(list);
        return true;
    }

    /**
     * Takes the books off the shelf and, with deleteCache, deletes their downloaded chapters and
     * reading records too.
     */
    public synchronized void removeSome(List<DRecommend.RecommendBooks> books, boolean deleteCache) {
        List<DRecommend.RecommendBooks> list = getCollectionList();
        if (list != null) {
            list.removeAll(books);
            putCollectionList(list);
        }
        if (deleteCache) {
            for (DRecommend.RecommendBooks book : books) {
                FileUtils.deleteFile(BookConstant.BOOK_CACHE_PATH + book._id);
            }
        }
    }

    /**
     * The last chapter read of a shelved book, and when (a millisecond string).
     */
    public synchronized void setLastChapterAndLatelyUpdate(String bookId, String lastChapter, String updated) {
        List<DRecommend.RecommendBooks> list = getCollectionList();
        int index = list == null ? -1 : list.indexOf(book(bookId));
        if (index >= 0) {
            list.get(index).lastReadChapter = lastChapter;
            list.get(index).updated = updated;
            putCollectionList(list);
        }
    }

    private static DRecommend.RecommendBooks book(String bookId) {
        DRecommend.RecommendBooks book = new DRecommend.RecommendBooks();
        book._id = bookId;
        return book;
    }
}
