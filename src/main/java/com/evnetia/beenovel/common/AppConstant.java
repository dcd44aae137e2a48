/*
 * Public static but non-final keys and millisecond durations shared across the app, so any class
 * can reassign them at runtime.
 */
package com.evnetia.beenovel.common;

public class AppConstant {
    public static String ADS_CONFIG_KEY = "android_adsConfig";
    public static String ADS_LOCAL_CONFIG = "adsConfig.json";
    public static String ADS_CONFIG_SP = "adsConfigSP";
    public static String appRewardCoins = "appRewardCoins";
    public static String appBanner = "appBanner";
    public static String appNative = "appNative";
    public static String lastFetchFireBaseTime = "lastFetchFireBaseTime";
    /**
     * 1000 * 60 * 60 * 2 = 7,200,000 ms, which is two hours.
     */
    public static long twoHourTime = 1000 * 60 * 60 * 2;
    /**
     * Evaluates to 14,400,000 ms, which is four hours.
     */
    public static long homeTabMinuteTime = 1000 * 60 * 60 * 4;
    public static String FM_BOOKID = "bookid";
    public static String FM_BOOKID_POP = "bookid_pop";
    public static String FirstFetchFire = "FirstFetchFire";


    public static String Product_Full_Monthly="com.beenovels.vip.month";
}
