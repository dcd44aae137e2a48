/*
 * Recommended-product variant of DProduct. It adds a countdown length, an extra coupon count and a
 * type string. The type string drives isRec and isCountdown, and the extra count is added into
 * getTotalGifts.
 */
package com.evnetia.beenovel.bean.payment;

public class DRecProduct extends DProduct {
    private long countDownSeconds;
    private int moreCouponCount;
    private String type;

    public void setMoreCouponCount(int moreCouponCount) {
        this.moreCouponCount = moreCouponCount;
    }

    public int getMoreCouponCount() {
        return moreCouponCount;
    }

    public void setCountDownSeconds(long countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    /**
     * Stored in seconds and returned in milliseconds, with long arithmetic. For example, 90 gives
     * 90000.
     */
    public long getCountDownSeconds() {
        return countDownSeconds * 1000;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Adds the extra coupons to the base total. For example, 10 + 5 + 3 gives 18.
     */
    @Override
    public int getTotalGifts() {
        return couponCount + vipCouponCount + moreCouponCount;
    }

    /**
     * Compares case-insensitively with "rec". The type must be non-null, or a NullPointerException
     * is thrown, and the same holds for isCountdown.
     */
    public boolean isRec(){
        if (type.equalsIgnoreCase("rec")){
            return true;
        }
        return false;
    }

    public boolean isCountdown(){
        if (type.equalsIgnoreCase("countdown")){
            return true;
        }
        return false;
    }
}
