/*
 * Holds the ads configuration that AdsDataModel parses from the cached remote JSON or the bundled
 * asset. It carries ad and rating switches, per-space platform lists, a VIP list, numeric settings
 * and several strings. Fields without private are package-private, so classes in this package can
 * read them directly, as AdsDataModel does with subVersions.
 */
package com.evnetia.beenovel.ads;

import com.evnetia.beenovel.bean.payment.DVipBuyBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Gson target for the ads config JSON. The field initializers are the defaults for keys missing
 * from the JSON, because the object is built with the default constructor. Gson reads fields
 * rather than getters.
 */
public class MAdsConfig implements Serializable {

    /**
     * Because of this initializer, a config that lacks this key reads as enabled.
     */
    boolean enableAds2 = true;
    /**
     * This field has no initializer, so it stays 0 when the key is missing.
     */
    private int versionCode;

    /**
     * Keyed by ad space name. Each value lists the platforms for that space through
     * MAdSpaceList.getAdPlatforms. The map is null when the JSON has no adSpace key, since the
     * field has no initializer.
     */
    Map<String, MAdSpaceList> adSpace;
    private List<DVipBuyBean> vipList;

    int freeTime = 15;
    int pageCount = 10;

    boolean enableRating = false;
    /**
     * AdsDataModel.getCMake reads this field directly; the value 99 makes it return "-2" when no
     * APPLINK_BOOKID is stored.
     */
    int subVersions  = 0; // 0 normal, 99 cmake

    String fbserver = "";
    String writerPage = "";
    String writerMessanger = "";

    public List<DVipBuyBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<DVipBuyBean> vipList) {
        this.vipList = vipList;
    }

    public Map<String, MAdSpaceList> getAdSpace() {
        return adSpace;
    }

    public void setEnableAds2(boolean enableAds2) {
        this.enableAds2 = enableAds2;
    }

    public boolean getEnableAds2() {
        return enableAds2;
    }

    public void setAdSpace(Map<String, MAdSpaceList> adSpace) {
        this.adSpace = adSpace;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }
    public int getFreeTime() {
        return freeTime;
    }

    public void setEnableRating(boolean enableRating) {
        this.enableRating = enableRating;
    }

    public boolean getEnableRating() {
        return enableRating;
    }

    public int getSubVersions() {
        return this.subVersions;
    }

    public void setSubVersions(int subVersions) {
        this.subVersions = subVersions;
    }

    public void setFbserver(String fbserver) {
        this.fbserver = fbserver;
    }
    public String getFbserver() {
        return this.fbserver;
    }

    public void setWriterPage(String writerPage) {
        this.writerPage = writerPage;
    }
    public String getWriterPage() {
        return this.writerPage;
    }

    public void setWriterMessanger(String writerMessanger) {
        this.writerMessanger = writerMessanger;
    }
    public String getWriterMessanger() {
        return this.writerMessanger;
    }

}
