/*
 * Account status snapshot: the vip and ads flags, the bid and coupon balances, and a product id
 * and price. The accessors only store and return values, with no checks or conversion.
 */
package com.evnetia.beenovel.bean.payment;

import java.io.Serializable;

public class DBalanceBean implements Serializable {
    private static final long serialVersionUID = -4734001891756995311L;

    private boolean vip;
    /**
     * Read through isEnableAds and written through setAds, so the getter does not follow the isAds
     * pattern.
     */
    private boolean ads;
    private int bidBalance;
    private int couponBalance;
    private String productId;
    /**
     * The price is kept as text and is never parsed as a number here.
     */
    private String price;

    public boolean isVip() {
        return vip;
    }

    public void setAds(boolean ads){
        this.ads = ads;
    }

    public boolean isEnableAds(){
        return ads;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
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

    public void setProductId(String id) {
        this.productId = id;
    }

    public String getProductId(){
        return productId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
