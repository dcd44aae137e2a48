/*
 * Holds one chapter's id, title and text, and gives the id back as a string.
 */
package com.evnetia.beenovel.bean.chapterDetail;

import java.io.Serializable;

/**
 * The text of one chapter.
 */
public class DChapterDetail implements Serializable {
    private static final long serialVersionUID = 5182513832886728665L;
    private long chapterId;
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Concatenation writes the id in decimal, e.g. 1024 gives "1024", the same way
     * DChaptersBean.getStringId does.
     */
    public String getStringId() {
        return chapterId + "";
    }
}
