package com.evnetia.beenovel.bean.bookOrder;

import java.io.Serializable;

/**
 * One batch-buy option: its code, title and discount (an int or a float, in tenths of the price).
 */
public class DBatchConfigBean implements Serializable {
    private static final long serialVersionUID = 2319724388333390735L;
    private String code;
    private String title;
    private boolean showDiscount;
    private boolean intDiscount;
    private int discount;
    private float fDiscount;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public boolean isIntDiscount() {
        return intDiscount;
    }

    public int getDiscount() {
        return discount;
    }

    public float getFDiscount() {
        return fDiscount;
    }
}
