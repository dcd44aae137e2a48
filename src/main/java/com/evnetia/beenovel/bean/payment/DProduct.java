/*
 * One purchasable product: bid and coupon counts, a price, and a second price string. The count
 * fields are package-private, so DRecProduct reads them directly when it overrides getTotalGifts.
 * totalCouponCount is stored separately and is not computed from the other counts.
 */
package com.evnetia.beenovel.bean.payment;

import java.io.Serializable;

public class DProduct implements Serializable {
    private static final long serialVersionUID = -2134881323770043887L;
    String id;
    int bidCount;
    int couponCount;
    int vipCouponCount;
    String price;
    private int totalCouponCount;
    /**
     * Starts as an empty string, while price starts null until it is set.
     */
    String priceGP = "";

    /**
     * Public fields with no accessors. orderId defaults to -1 and productId to an empty string.
     */
    public long orderId = -1;
    public String productId = "";

    /**
     * Adds the normal and vip coupon counts. For example, 10 + 5 gives 15. DRecProduct adds a
     * third count.
     */
    public int getTotalGifts() {
        return couponCount + vipCouponCount;
    }

    public int getTotalCouponCount() {
        return totalCouponCount;
    }

    public void setTotalCouponCount(int totalCouponCount) {
        this.totalCouponCount = totalCouponCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getVipCouponCount() {
        return vipCouponCount;
    }

    public void setVipCouponCount(int vipCouponCount) {
        this.vipCouponCount = vipCouponCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceGP() {
        return priceGP;
    }

    public void setPriceGP(String priceGP) {
        this.priceGP = priceGP;
    }
}
