/*
 * Bundles the batch purchase options with a VIP flag and two integer balances. All members plainly
 * store or return their field, except getTextBalance, which formats both balances into one display
 * string.
 */
package com.evnetia.beenovel.bean.bookOrder;

import java.io.Serializable;
import java.util.List;

/**
 * Batch purchase options together with the two balances.
 */
public class BatchConfigText implements Serializable {
    private static final long serialVersionUID = -5335109200799608961L;
    private List<DBatchConfigBean> config;
    private boolean vip;
    private int bidBalance;
    private int couponBalance;

    public List<DBatchConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<DBatchConfigBean> config) {
        this.config = config;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Uses the get prefix rather than is for a boolean, so code that matches accessor names must
     * look for getVip.
     */
    public boolean getVip() {
        return vip;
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

    /**
     * Puts the bid balance first, then the coupon balance in parentheses, each followed by a fixed
     * unit label; for example, bidBalance 120 and couponBalance 30 give "120書幣(30書豆)".
     */
    public String getTextBalance() {
        return bidBalance + "書幣(" + couponBalance + "書豆)";
    }
}
