/*
 * Read-only search hit; every field has only a getter, so it holds exactly what the parser set.
 */
package com.evnetia.beenovel.bean.search;

import java.io.Serializable;

/**
 * One search result.
 */
public class DSearchBean implements Serializable {
    private static final long serialVersionUID = 557380681191578132L;
    /**
     * A long, so ids beyond int range are kept.
     */
    private long bookId;
    private String title;
    private String cover;
    private String cateName;
    private String intro;
    /**
     * Raw integer from the reply; this class gives it no meaning.
     */
    private int bookCompleteState;

    public long getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCateName() {
        return cateName;
    }

    public String getIntro() {
        return intro;
    }

    public int getBookCompleteState() {
        return bookCompleteState;
    }
}
