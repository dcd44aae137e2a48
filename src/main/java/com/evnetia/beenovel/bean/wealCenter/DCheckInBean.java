/*
 * Serializable record of one check-in entry: day and gift counts plus two flags, held behind plain
 * getters and setters with no validation.
 */
package com.evnetia.beenovel.bean.wealCenter;

import java.io.Serializable;

public class DCheckInBean implements Serializable{

  private static final long serialVersionUID = 4979009374906575429L;

  private int dayCount;
  private int giftCount;
  /**
   * Exposed as isToday() and setToday(), so bean-based tools see this property as today rather
   * than isToday.
   */
  private boolean isToday;
  private boolean hasCheck;

  public int getDayCount() {
    return dayCount;
  }

  public void setDayCount(int dayCount) {
    this.dayCount = dayCount;
  }

  public int getGiftCount() {
    return giftCount;
  }

  public void setGiftCount(int giftCount) {
    this.giftCount = giftCount;
  }

  public boolean isToday() {
    return isToday;
  }

  public void setToday(boolean today) {
    isToday = today;
  }

  public boolean isHasCheck() {
    return hasCheck;
  }

  public void setHasCheck(boolean hasCheck) {
    this.hasCheck = hasCheck;
  }
}
