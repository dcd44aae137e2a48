/*
 * Serializable record of three text fields, three integer fields (gift count, completion-state
 * code and code) and a read time, held behind plain getters and setters with no validation.
 */
package com.evnetia.beenovel.bean.wealCenter;

import java.io.Serializable;

public class DWealBean implements Serializable {

  private static final long serialVersionUID = 5248749471483221656L;

  private String detail;
  private String completeStateTitle;
  private String title;
  private int giftCount;
  /**
   * Integer fields default to 0 and strings to null when never assigned.
   */
  private int completeStateCode;
  private int code;
  private long readTime;//秒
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

  /**
   * Returned unchanged; a stored 90 matches 90,000 ms when compared against millisecond clocks, so
   * convert before mixing units.
   */
  public long getReadTime() {
    return readTime;
  }

  public void setReadTime(long readTime) {
    this.readTime = readTime;
  }
}
