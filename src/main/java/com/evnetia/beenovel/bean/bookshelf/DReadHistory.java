package com.evnetia.beenovel.bean.bookshelf;

import com.evnetia.beenovel.bean.bookDetail.DBookHistoryBean;

import java.io.Serializable;

/**
 * One book of the server's reading history: the last chapter read and when (createTs, seconds).
 */
public class DReadHistory implements Serializable {
    private static final long serialVersionUID = -5319457016480212874L;
    private long bookId;
    private String bookTitle;
    private String bookCover;
    private long chapterId;
    private String chapterTitle;
    private long createTs;

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public long getChapterId() {
        return chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public long getCreateTs() {
        return createTs;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    /**
     * The device's reading record for this entry: its book, at the start of its last chapter.
     */
    public DBookHistoryBean toBookHistory() {
        return new DBookHistoryBean(bookId + "", chapterId, 0, 0);
    }
}
