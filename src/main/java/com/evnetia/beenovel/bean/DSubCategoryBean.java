/*
 * Book row that is read-only after parsing except bookId and cover, which a caller may overwrite
 * in place.
 */
package com.evnetia.beenovel.bean;

import java.io.Serializable;

/**
 * A book row of the category, chart, module and topic lists.
 */
public class DSubCategoryBean implements Serializable {
    private static final long serialVersionUID = 8842514861359412280L;
    /**
     * A long, so ids beyond int range are kept.
     */
    private long bookId;
    private String bookName;
    private String cateName;
    private String cover;
    private String intro;

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        // Replaces the parsed value; getCover returns whatever was set last.
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }
}
