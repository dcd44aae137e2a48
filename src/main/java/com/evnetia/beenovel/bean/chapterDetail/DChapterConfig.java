/*
 * Carries the purchase and reading state for one chapter. It holds the chapter's id and index, the
 * last chapter's id and index, the two balances, the current and original cost, and a vip flag.
 * Two methods derive values: isInvest compares the bid balance with the cost, and getTextBalance
 * formats both balances for display.
 */
package com.evnetia.beenovel.bean.chapterDetail;

import java.io.Serializable;

public class DChapterConfig implements Serializable  {
    private static final long serialVersionUID = 5439961656301786377L;
    private long chapterId;
    private int bidBalance;
    private int couponBalance;
    private int consumeCount;
    private int chapterIndex;
    private long lastChapterId;
    private int lastChapterIndex;
    private int originConsumeCount;
    private boolean vip;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Returns the id as decimal text. For example, 1024 gives "1024".
     */
    public String getStringId(){
        return chapterId + "";
    }

    public void setBidBalance(int bidBalance) {
        this.bidBalance = bidBalance;
    }

    public int getBidBalance() {
        return bidBalance;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public void setConsumeCount( int consumeCount) {
        this.consumeCount = consumeCount;
    }

    public int getConsumeCount() {
        return consumeCount;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    /**
     * Only the bid balance is counted; the coupon balance plays no part. For example, 50 vs a cost
     * of 50 gives true and 49 vs 50 gives false. A cost of 0 gives true for any non-negative
     * balance.
     */
    public boolean isInvest() {
        return bidBalance >= consumeCount;
    }

    public void setLastChapterId(long lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public long getLastChapterId() {
        return lastChapterId;
    }

    public void setLastChapterIndex(int lastChapterIndex) {
        this.lastChapterIndex = lastChapterIndex;
    }

    public int getLastChapterIndex() {
        return lastChapterIndex;
    }

    public void setOriginConsumeCount(int originConsumeCount) {
        this.originConsumeCount = originConsumeCount;
    }

    public int getOriginConsumeCount() {
        return originConsumeCount;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean getVip() {
        return vip;
    }

    /**
     * Formats the bid balance, then the coupon balance in parentheses. For example, 120 and 5 give
     * "120書幣(5書豆)".
     */
    public String getTextBalance(){
        return bidBalance + "書幣(" + couponBalance + "書豆)";
    }
}
