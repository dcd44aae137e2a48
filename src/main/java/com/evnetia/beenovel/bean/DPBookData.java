/*
 * Read-only value that can be carried whole by Java serialization. No field has a setter, so it
 * holds exactly what was parsed.
 */
package com.evnetia.beenovel.bean;

import java.io.Serializable;

/**
 * The book a deep link points at.
 */
public class DPBookData implements Serializable {
    private static final long serialVersionUID = 968196408185819179L;
    /**
     * A long, so ids beyond int range are kept.
     */
    private long bookId;
    private String bookTitle;
    private String bookCover;
    /**
     * Kept as the raw integer of the reply; nothing here gives its values a meaning.
     */
    private int bookCompleteState;
    private String bookDesc;

    public long getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookCover() {
        return bookCover;
    }

    public int getBookCompleteState() {
        return bookCompleteState;
    }

    public String getBookDesc() {
        return bookDesc;
    }
}
