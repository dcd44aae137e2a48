/*
 * Serializable container pairing a list of DCheckInBean entries with a list of DWealBean entries,
 * plus a validity flag and a reward ad interval.
 */
package com.evnetia.beenovel.bean.wealCenter;

import java.io.Serializable;
import java.util.List;

public class DGiftCenterBean implements Serializable {

    private static final long serialVersionUID = 6310772112740988384L;

    /**
     * Both lists stay null until set, and the getters return the stored references as they are.
     */
    private List<DCheckInBean> dailyCheckList;
    private List<DWealBean> dailyGiftList;
    private boolean presentValid;

  /**
   * 视频广告播放间隔时间 (秒)
   */
  private int rewardAdInterval = 30 * 60;

    public List<DCheckInBean> getDailyCheckList() {
        return dailyCheckList;
    }

    public void setDailyCheckList(List<DCheckInBean> dailyCheckList) {
        this.dailyCheckList = dailyCheckList;
    }

    public List<DWealBean> getDailyGiftList() {
        return dailyGiftList;
    }

    public void setDailyGiftList(List<DWealBean> dailyGiftList) {
        this.dailyGiftList = dailyGiftList;
    }

    public boolean isPresentValid() {
        return presentValid;
    }

    public void setPresentValid(boolean presentValid) {
        this.presentValid = presentValid;
    }

  /**
   * Returns 1800 (30 * 60 seconds, half an hour) unless the setter has replaced the default.
   */
  public int getRewardAdInterval() {
    return rewardAdInterval;
  }

  public void setRewardAdInterval(int rewardAdInterval) {
    this.rewardAdInterval = rewardAdInterval;
  }
}
