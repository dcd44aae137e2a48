/*
 * Holds the fields of a batch chapter order: starting chapter id and index, the number of
 * chapters, the consumed count, and the two balances. Every member is plain storage. Nothing is
 * computed or validated, so values such as a zero or negative size pass through unchanged.
 */
package com.evnetia.beenovel.bean.bookOrder;

import java.io.Serializable;

public class DBatchOrderBean implements Serializable {
    private static final long serialVersionUID = -544486260581591656L;
    private long chapterId;
    /**
     * A primitive count that reads 0 until set, so a 0 here cannot be told apart from an unset
     * value.
     */
    private int size;
    private int bidBalance;
    private int couponBalance;
    private int chapterIndex;
    private int consumeCount;


    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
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

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getConsumeCount() {
        return consumeCount;
    }

    public void setConsumeCount(int consumeCount) {
        this.consumeCount = consumeCount;
    }
}
