/*
 * Serializable result of a daily check carrying an added count, a VIP flag, two balances, an
 * integer gift code and an ad switch, each behind a plain getter and setter with no validation.
 */
package com.evnetia.beenovel.bean.wealCenter;

import java.io.Serializable;

public class DDailyCheckBean implements Serializable{

  private static final long serialVersionUID = 5318204140889684268L;

  /**
   * Fields left unset keep the Java defaults of 0 and false; showInterstitialAds assigns false
   * explicitly, which equals that default.
   */
  private int addCount;
  private boolean vip;
  private int bidBalance;
  private int couponBalance;
  /**
   * Stored as an int, so a code with leading zeros cannot be represented here.
   */
  private int giftCode;

  private boolean showInterstitialAds = false; // 是否开启插屏广告

  public int getAddCount() {
    return addCount;
  }

  public void setAddCount(int addCount) {
    this.addCount = addCount;
  }

  public boolean isVip() {
    return vip;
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

  public int getGiftCode() {
    return giftCode;
  }

  public void setGiftCode(int giftCode) {
    this.giftCode = giftCode;
  }

  public boolean isShowInterstitialAds() {
    return showInterstitialAds;
  }

  public void setShowInterstitialAds(boolean showInterstitialAds) {
    this.showInterstitialAds = showInterstitialAds;
  }
}
