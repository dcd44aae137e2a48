/*
 * Describes one batch purchase option: the starting chapter id and index, how many chapters it
 * covers, original and discounted resource counts, and a code. Only getStringId, getLastPos and
 * isNoOFF derive anything from the stored fields.
 */
package com.evnetia.beenovel.bean.bookOrder;

import java.io.Serializable;

public class DBatchItemConfigBean implements Serializable {
    private static final long serialVersionUID = -8716260813003784491L;
    private long chapterId;
    private int size;
    private int originResourceCount;
    private int discountResourceCount;
    private int startIndex;
    private String code;

    /**
     * Converts the primitive chapter id to text; for example, 88 gives "88".
     */
    public String getStringId() {
        return "" + chapterId;
    }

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

    public int getOriginResourceCount() {
        return originResourceCount;
    }

    public void setOriginResourceCount(int originResourceCount) {
        this.originResourceCount = originResourceCount;
    }

    public int getDiscountResourceCount() {
        return discountResourceCount;
    }

    public void setDiscountResourceCount(int discountResourceCount) {
        this.discountResourceCount = discountResourceCount;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * Adds size to startIndex; for example, startIndex 10 and size 5 give 15.
     */
    public int getLastPos() {
        return startIndex + size;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Tests only equality. For example, 50 and 50 give true, while 50 and 40 give false, and so
     * would a discounted count larger than the original.
     */
    public boolean isNoOFF() {
        return this.originResourceCount == this.discountResourceCount;
    }
}
