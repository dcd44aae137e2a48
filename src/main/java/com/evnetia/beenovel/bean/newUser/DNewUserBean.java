/*
 * Serializable record for one entry. It holds title and detail text, a gift count, a code, and a
 * completion state kept both as a numeric code and as a display title. The accessors only store
 * and return values. Any field missing from the source data keeps its default of 0 or null.
 */
package com.evnetia.beenovel.bean.newUser;

import java.io.Serializable;

public class DNewUserBean implements Serializable{
    private static final long serialVersionUID = -4934516244108544347L;
    private String detail;
    private String completeStateTitle;
    private String title;
    private int giftCount;
    /**
     * completeStateCode and completeStateTitle are set separately, and nothing here keeps them in
     * step.
     */
    private int completeStateCode;
    private int code;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCompleteStateTitle() {
        return completeStateTitle;
    }

    public void setCompleteStateTitle(String completeStateTitle) {
        this.completeStateTitle = completeStateTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getCompleteStateCode() {
        return completeStateCode;
    }

    public void setCompleteStateCode(int completeStateCode) {
        this.completeStateCode = completeStateCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
