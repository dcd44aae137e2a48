/*
 * Base type for native ads: it holds the ad space, layout type, listener, load flags and timers,
 * and its factory picks a platform implementation. createAds chooses FbNative or AdmobNative from
 * the space's platform list; with two platforms it draws a random number against the first
 * platform's proportion. Subclasses replace the load, inflate, success and destroy hooks, which do
 * nothing or little here. isExpire, resetLastTime and getCacheTime share mLastLoadTime to decide
 * when a cached ad should be replaced, using the interval of the platform that dataFrom selects.
 */
package com.evnetia.beenovel.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.ads.MAdSpaceList;
import com.evnetia.beenovel.utils.LogUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Shared state for native ads. Subclasses override loadAds, inflateAds, isLoadSuccess and
 * destroyAd.
 */
public class NativeAdBase
{
    protected Context adViewContext  = null;
    protected MAdSpaceList adSpaceList = null;

    /**
     * 0 is native, 1 middleNative, 2 banner and 3 lagerNative, as mapped by getLayoutType.
     */
    protected int layoutType = 0;
    protected Activity mAty = null;

    protected boolean mIsLoadSuccess = false;
    /**
     * Set by loadAds and read through getLoadStartTime.
     */
    protected long mLoadStartTime = 0;
    /**
     * Time in milliseconds of the last successful load, or of the last isExpire call that returned
     * true.
     */
    protected long mLastLoadTime = 0;

    /**
     * 2 makes getCacheTime use the second platform's interval, and any other value uses the first.
     */
    protected int dataFrom = 0;
    /**
     * Holds one of the LOAD_STATE values and starts as DESTROY until a subclass sets another.
     */
    protected int loadState = LOAD_STATE_DESTROY;

    protected IAdsCallBackListener listener = null;

    protected static final String TAG = "NativeAdModel";
    protected static final int LOAD_STATE_NONE = 0;
    protected static final int LOAD_STATE_LOADING = 1;
    protected static final int LOAD_STATE_SUCCEED = 2;
    protected static final int LOAD_STATE_FAILED = 3;
    protected static final int LOAD_STATE_DESTROY = 4;

    /**
     * Fallback ad used when this one fails; null until a subclass builds it.
     */
    protected NativeAdBase mNextNative = null;
    public NativeAdBase(Context adviewContext, Activity aty, MAdSpaceList cacheNode, int type, IAdsCallBackListener l)
    {
        adViewContext = adviewContext;
        adSpaceList = cacheNode;
        listener = l;
        layoutType = type;
        mAty = aty;
    }

    public static NativeAdBase createAds(Context adviewContext, Activity aty, MAdSpaceList cacheNode, IAdsCallBackListener l) {
        if (cacheNode == null) {
            LogUtils.d(TAG, "=====error, cacheNode null======");
            return null;
        }

        if (adviewContext == null) {
            LogUtils.d(TAG, "=====error, adviewContext null======");
            return null;
        }

        NativeAdBase nativead = null;
        List<MAdPLatform> platform_list = cacheNode.getAdPlatforms();
        // Only a list of exactly one or two platforms builds an ad, and other sizes return null.
        // With rate 40, values 0 to 39 build FbNative on the first platform and 40 to 99 build
        // AdmobNative on the second. Rate 100 always picks the first and rate 0 always the second,
        // which returns null if the second's proportion is 0. Each ad gets its own platform's
        // layout type.
        if (platform_list.size() == 2) {
            Random random = new Random();
            int value = random.nextInt(100);

            int rate = platform_list.get(0).getPlatformProportion();
            LogUtils.d(TAG, "=====Radom " + value + ", Rate: " + rate);
            if (value >= rate && rate!=100 || rate==0) {
                String id1 = platform_list.get(1).getPlatformId();
                if(platform_list.get(1).getPlatformProportion()==0){
                    return nativead;
                }
                int layoutType = getLayoutType(cacheNode, 1);
                LogUtils.d(TAG, "===== inside AdmobNative ======");
                nativead = new AdmobNative(adviewContext, aty, layoutType, cacheNode, id1, l);
            }
            else {
                String id0 = platform_list.get(0).getPlatformId();
                int layoutType = getLayoutType(cacheNode, 0);
                nativead =  new FbNative(adviewContext, aty, layoutType, cacheNode, id0, l);
                LogUtils.d(TAG, "===== inside FbNative ======");
            }
        }
        else if(platform_list.size() == 1)
        {
            // With one platform, proportion 0 yields null. Otherwise the ad type decides: 1 gives
            // FbNative, 3 gives AdmobNative, and anything else gives null.
            int rate = platform_list.get(0).getPlatformProportion();
            int layoutType = getLayoutType(cacheNode, 0);
            if(rate==0){
                return nativead;
            }
            int adsType = getAdsType(cacheNode, 0);
            if (adsType == 1) {
                String id0 = platform_list.get(0).getPlatformId();
                nativead = new FbNative(adviewContext, aty, layoutType, cacheNode, id0, l);
            } else if (adsType == 3) {
                String id0 = platform_list.get(0).getPlatformId();
                nativead = new AdmobNative(adviewContext, aty, layoutType, cacheNode, id0, l);
            }
        }

        return nativead;
    }

    /**
     * Case-insensitive, and both "native" and any unknown string give 0.
     */
    public static int getLayoutType(MAdSpaceList cacheNode, int index)
    {
        int layoutType = 0;

        List<MAdPLatform> platform_list = cacheNode.getAdPlatforms();
        String typeString = platform_list.get(index).getLayoutType();
        if (!typeString.equalsIgnoreCase("native")) {
            if (typeString.equalsIgnoreCase("middleNative"))
                layoutType = 1;
            else
            if (typeString.equalsIgnoreCase("banner"))
                layoutType = 2;
            else
            if (typeString.equalsIgnoreCase("lagerNative"))
                layoutType = 3;
        }

        return layoutType;
    }

    /**
     * Same mapping as MBaseBanner.getAdsType: fb 1, adx 2, admob 3, anything else 0, ignoring
     * case.
     */
    public static int getAdsType(MAdSpaceList cacheNode, int index)
    {
        int type = 0;

        List<MAdPLatform> platform_list = cacheNode.getAdPlatforms();
        MAdPLatform platform = platform_list.get(index);
        String typeString = platform.getAdType();
        if (typeString.equalsIgnoreCase("fb"))
            type = 1;
        else
        if (typeString.equalsIgnoreCase("adx"))
            type = 2;
        else
        if (typeString.equalsIgnoreCase("admob"))
            type = 3;

        return type;
    }

    public long getLoadStartTime() {
        return mLoadStartTime;
    }

    // reset last time to get a new view
    public void resetLastTime()
    {
        // Back-dates the last load so the ad expires about 10 seconds from now. With a 60 s cache
        // time, mLastLoadTime becomes now minus 50000 ms, and isExpire turns true once 10000 ms
        // more have passed.
        long curTime = Calendar.getInstance().getTimeInMillis();
        mLastLoadTime = curTime - (getCacheTime() - 10000);
    }

    /**
     * True once more than getCacheTime milliseconds have passed since mLastLoadTime. A true result
     * restarts the window at now, so only the first caller after expiry sees true.
     */
    public boolean isExpire() {
        boolean isExpired = false;
        long curTime = Calendar.getInstance().getTimeInMillis();
        if (curTime - mLastLoadTime > getCacheTime()) {
            isExpired = true;
            mLastLoadTime = curTime;
        }

        return isExpired;
    }

    /**
     * Intervals are in seconds and are turned into milliseconds. 1000L keeps the product a long,
     * so 45 becomes 45000.
     */
    public long getCacheTime() {
        int interval = 0;
        if(dataFrom == 2){
            interval = adSpaceList.getAdPlatforms().get(1).getPlatformIntervals();
        }else{
            interval = adSpaceList.getAdPlatforms().get(0).getPlatformIntervals();
        }

        return interval * 1000L;
    }

    public void loadAds()
    {
        // Subclasses call this first, so each load records its start time.
        mLoadStartTime = System.currentTimeMillis();
    }

    public boolean isLoadSuccess()
    {
        return mIsLoadSuccess;
    }

    public void destroyAd()
    {

    }

    /**
     * Inflates the loaded ad into the given views.
     */
    public void inflateAds( NativeAdLayout nativeAdLayout, ViewGroup lLayout, TemplateView nativeAdTemplate)
    {

    }
}
