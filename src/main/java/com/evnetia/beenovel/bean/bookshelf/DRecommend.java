/*
 * DRecommend only contains the nested RecommendBooks type, a mutable list entry with public
 * fields. An entry's identity is its _id. equals and hashCode both compare only that string, so
 * two entries with the same _id match in sets, maps and contains checks even when their titles or
 * progress differ.
 */
package com.evnetia.beenovel.bean.bookshelf;

import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;

import java.io.Serializable;
import java.util.List;

public class DRecommend {
public static class RecommendBooks implements Serializable {
    public String _id;
    public String title;
    public String author;
    public String shortIntro;
    public String cover;
    /**
     * Unlike the public fields, the chapter list is reached only through setBookChapters and
     * getBookChapters, which store and return the same list reference.
     */
    private List<DChaptersBean> bookChapterList;
    public boolean isTop = false;
    //默认是否勾选
    public boolean isSeleted = false;
    public boolean showCheckBox = false;
    //有新章节时为 true
    public boolean showRefresh;
    //是否有cp
    public boolean hasCp;
    //连载状态
    public int bookCompleteState;
    //最后阅读章节
    public String lastReadChapter;
    public String path = "";
    public String updated = "";
    public int chaptersCount;
    public int newChaptersCount;
    //最近阅读时间
    public String recentReadingTime = "";
    public String lastChapter;
    //是否加入到了书架
    public boolean isJoinCollection = false;

    public void setBookChapters(List<DChaptersBean> bookChapters) {
        bookChapterList = bookChapters;
    }

    public List<DChaptersBean> getBookChapters() {
        return bookChapterList;
    }

    @Override
    public boolean equals(Object obj) {
        // _id must be non-null here and in hashCode, or a NullPointerException is thrown.
        if (obj instanceof DRecommend.RecommendBooks) {
            DRecommend.RecommendBooks bean = (DRecommend.RecommendBooks) obj;
            return _id.equals(bean._id);
        }
        // For any object that is not a RecommendBooks, this falls back to identity comparison and
        // returns false.
        return super.equals(obj);
    }


    @Override
    public int hashCode() {
        return _id.hashCode();
    }
}
}
