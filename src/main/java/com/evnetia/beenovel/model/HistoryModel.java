/*
 * Keeps a list of book records in an ACache under the key "collection" in the
 * BookConstant.PATH_HISTORY directory. Every operation reloads that whole list, and any change
 * writes the whole list back. isCollected and add look books up by _id, and add refuses when
 * UsersModel reports a signed-in user or the book is already present. getCollectionListBySort
 * orders the loaded list for display without saving that order. setLastChapterAndLatelyUpdate
 * updates one record, moves it to the end and can raise UsersModel's static sync flag.
 */
package com.evnetia.beenovel.model;

import android.text.TextUtils;

import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.utils.ACache;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryModel {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static HistoryModel singleton;
    private HistoryModel() {}

    public static HistoryModel getInstance() {
        if (singleton == null) {
            synchronized (HistoryModel.class) {
                if (singleton == null) {
                    singleton = new HistoryModel();
                }
            }
        }
        return singleton;
    }


    /**
     * 获取记录的书籍
     *
     * @return 没有记录时返回null
     */
    public List<DRecommend.RecommendBooks> getCollectionList() {
        ACache aCache = ACache.get(new File(BookConstant.PATH_HISTORY));
        return (ArrayList<DRecommend.RecommendBooks>) aCache.getAsObject("collection");
    }

    /**
     * 加入收藏书籍
     */
    public void putCollectionList(List<DRecommend.RecommendBooks> books){
        // Replaces the whole stored list. The cast to Serializable throws ClassCastException if
        // the given List implementation is not serializable, as an ArrayList is.
        ACache.get(new File(BookConstant.PATH_HISTORY))
                .put("collection", (Serializable) books);
    }

    /**
     * 获取记录书籍的列表,置顶的在前,再按更新时间排序
     */
    public List<DRecommend.RecommendBooks> getCollectionListBySort() {
        List<DRecommend.RecommendBooks> list = getCollectionList();
        if (list == null){
            return null;
        }
        Collections.sort(list, new LatelyUpdateTimeComparator());

        return list;
    }

    /**
     * 是否已经收藏了这本书
     */
    public boolean isCollected(String bookID) {

        List<DRecommend.RecommendBooks> list = getCollectionList();

        if (list == null || list.isEmpty()) {
            return false;
        }

        for (DRecommend.RecommendBooks item : list) {
            if (item._id.equals(bookID)) {
                return true;
            }
        }
        return false;

    }


    public boolean add(DRecommend.RecommendBooks mRecommendBooks){

        // When Firebase reports a current user, this returns false and nothing is stored locally.
        if (UsersModel.getInstance().isLogin()){
            return false;
        }

        if (mRecommendBooks == null){
            return false;
        }
        //判断是否已经收藏过
        if (isCollected(mRecommendBooks._id)) {
            return false;
        }
        List<DRecommend.RecommendBooks> list = getCollectionList();

        if (list == null) {
            list = new ArrayList<>();
        }

        list.add(mRecommendBooks);

        putCollectionList(list);
        return true;
    }

    public synchronized void setLastChapterAndLatelyUpdate(String _id, String lastChapter, String updated) {
        List<DRecommend.RecommendBooks> list = getCollectionList();
        if (list == null){
            return;
        }
        for (DRecommend.RecommendBooks recommendBook:list){
            if (TextUtils.equals(recommendBook._id, _id)){
                //如果章节更新了
                if (recommendBook!=null && recommendBook.lastReadChapter!=null && !recommendBook.lastReadChapter.equals(lastChapter)){
                    // Raised only when the record already had a non-null lastReadChapter that
                    // differs from the new one, so a first chapter on a null record leaves the
                    // flag alone.
                    UsersModel.isLastSyncUpdateed = true;
                }

                recommendBook.lastReadChapter = lastChapter;
                recommendBook.updated = updated;
                // Removing and re-adding moves the record to the end of the stored list. The break
                // right after the save is needed, because continuing the for-each over the changed
                // list would throw ConcurrentModificationException.
                list.remove(recommendBook);
                list.add(recommendBook);

                putCollectionList(list);
                break;
            }
        }

    }

    /**
     * Raw Comparator that casts both arguments to RecommendBooks. Pinned books (isTop) sort before
     * unpinned ones, and books with the same pin state are ordered by updated, greatest string
     * first.
     */
    static class LatelyUpdateTimeComparator implements Comparator {

        /**
         * 进行排序的规则: isTop, updated
         */
        @Override
        public int compare(Object o1, Object o2) {
            DRecommend.RecommendBooks newRb = (DRecommend.RecommendBooks) o1;
            DRecommend.RecommendBooks oldRb = (DRecommend.RecommendBooks) o2;

            if ((newRb.isTop && oldRb.isTop) || (!newRb.isTop && !oldRb.isTop)) {//都置顶或者都不置顶
                if (oldRb.updated == null) {
                    return newRb.updated == null ? 0 : -1;
                }

                if (newRb.updated == null) {
                    return 1;
                }
                // The reversed comparison gives descending order. With o1.updated "B" and
                // o2.updated "A", "A".compareTo("B") is negative, so o1 goes first. The null
                // checks above put records with a null updated after all others.
                return oldRb.updated.compareTo(newRb.updated);
            }



            if (newRb.isTop) {//置顶的排在前面
                return -1;
            } else {
                return 1;
            }
        }
    }


}
