/*
 * Serializable bean for one ad platform entry in an ad space, filled by Gson from the ads config
 * JSON. Because Gson maps by field name, renaming a field changes the JSON key it reads.
 */
package com.evnetia.beenovel.ads;

import java.io.Serializable;

public class MAdPLatform implements Serializable {

    private String adType;
    /**
     * FBRewarded passes the fallback platform's value as the Admob ad unit id.
     */
    private String platformId;

    /**
     * FBRewarded reads this flag. When it is set and a next platform is given, certain load errors
     * fall back to an Admob rewarded ad.
     */
    private boolean nextAdEnable;
    private int platformProportion;
    /**
     * This value is in seconds; AdmobInterstitial.getCacheTime multiplies it by 1000 to get
     * milliseconds.
     */
    private int platformIntervals;
    private String layoutType;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public boolean getNextAdEnable() {
        return nextAdEnable;
    }

    public void setNextAdEnable(boolean nextAdEnable) {
        this.nextAdEnable = nextAdEnable;
    }

    public int getPlatformProportion() {
        return platformProportion;
    }

    public void setPlatformProportion(int platformProportion) {
        this.platformProportion = platformProportion;
    }

    public int getPlatformIntervals() {
        return platformIntervals;
    }

    public void setPlatformIntervals(int platformIntervals) {
        this.platformIntervals = platformIntervals;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

}
