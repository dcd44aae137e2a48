/*
 * Holds the fields of a single-chapter order: chapter id and index, the consumed count, and the
 * two balances. These are the same fields as DBatchOrderBean without size. Every member only
 * stores or returns its field; nothing is derived or checked.
 */
package com.evnetia.beenovel.bean.bookOrder;

import java.io.Serializable;

public class DChapterOrder implements Serializable {


    /**
     * Fixed serialization version. Changing it or the field layout incompatibly breaks reading
     * instances serialized earlier.
     */
    private static final long serialVersionUID = -8612008162165493773L;
    private long chapterId;
    private int bidBalance;
    private int couponBalance;

    private int consumeCount;
    private int chapterIndex;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getBidBalance() {
        return bidBalance;
    }

    public void setBidBalance(int bidBalance) {
        this.bidBalance = bidBalance;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public int getConsumeCount() {
        return consumeCount;
    }

    public void setConsumeCount(int consumeCount) {
        this.consumeCount = consumeCount;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }
}
