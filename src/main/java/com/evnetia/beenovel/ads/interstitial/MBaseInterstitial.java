/*
 * Holds the state shared by every interstitial wrapper (load flag, start and last load times,
 * platform config and listener) and decides when a cached ad has expired. createAds is the
 * factory. From an ad space's platform list it picks one concrete ad: with two entries it chooses
 * at random, weighted by the first entry's proportion; with one entry it builds by that entry's ad
 * type. It returns null for anything it cannot build. Subclasses override loadAds, showAd,
 * destroyAd and isLoadSuccess; loadAds here only stamps the start time, so overrides call it
 * first.
 */
package com.evnetia.beenovel.ads.interstitial;

import android.content.Context;

import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.ads.MAdSpaceList;
import com.evnetia.beenovel.utils.LogUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class MBaseInterstitial {
    private static final String TAG = MBaseInterstitial.class.getName();

    protected Context adViewContext;
    /**
     * Set by subclasses from SDK callbacks.
     */
    protected boolean mIsLoadSuccess = false;
    protected MAdPLatform adPlatform;
    protected long mLoadStartTime = 0;
    /**
     * Zero means never loaded, which isExpire treats as expired.
     */
    protected long mLastLoadTime = 0;
    protected int layoutType = 0;
    protected MInterstitialListener listener = null;
    protected String mAdId = null;


    public MBaseInterstitial(Context viewContext, MAdPLatform adPlatform, String adid, int layoutType, MInterstitialListener lis) {
        this.adViewContext = viewContext;
        this.adPlatform = adPlatform;
        this.listener = lis;
        this.layoutType = layoutType;
        this.mAdId = adid;
    }

    public long getLoadStartTime() {
        return this.mLoadStartTime;
    }

    /**
     * Same result as isExpire; true means a fresh load is due.
     */
    public boolean isTimeEnable(long seconds) {
        return isExpire(seconds);
    }

    public void resetLastTime() {
        long currt = Calendar.getInstance().getTimeInMillis();
        // Example: an interval of 60 gives a cache time of 60 000, so mLastLoadTime becomes now −
        // 50 000, and isExpire with seconds ≤ 0 turns true once more than 10 000 ms pass. The
        // cache time cancels out, so it is ten seconds for any interval.
        mLastLoadTime = currt - (getCacheTime()-10000);

    }

    public boolean isExpire(long seconds) {
        long currTime = Calendar.getInstance().getTimeInMillis();
        long cacheTime = getCacheTime();
        // seconds > 0 overrides the platform interval, for example 5 → 5 000 ms. Zero or a
        // negative value keeps the configured interval. With mLastLoadTime at 0 the ad is
        // always expired.
        if (seconds > 0) {
            cacheTime = seconds * 1000;
        }
        if (currTime - mLastLoadTime > cacheTime) {
            return true;
        }
        return false;
    }

    /**
     * The platform interval is in seconds, for example 30 → 30 000 ms.
     */
    public long getCacheTime() {
        long cache = adPlatform.getPlatformIntervals();
        return cache * 1000;
    }

    public void loadAds() {
        mLoadStartTime = System.currentTimeMillis();
    }

    public boolean isLoadSuccess() {
        return mIsLoadSuccess;
    }

    /**
     * Maps the ad type string, ignoring case, to 1 for fb, 2 for adx, 3 for admob and 0 for
     * anything else; index must lie inside the platform list.
     */
    public static int getAdsType(MAdSpaceList cacheNode, int index) {
        MAdPLatform adPlatform = cacheNode.getAdPlatforms().get(index);
        String adtypeStr = adPlatform.getAdType();
        int ads_type = 0;
        if (adtypeStr.equalsIgnoreCase("fb")) {
            ads_type = 1;
        } else if (adtypeStr.equalsIgnoreCase("adx")) {
            ads_type = 2;
        } else if (adtypeStr.equalsIgnoreCase("admob")) {
            ads_type = 3;
        }
        return ads_type;
    }

    /**
     * Returns 1 only for "reward"; "interstitial" and any other string give 0.
     */
    public static int getLayoutType(MAdSpaceList cacheNode, int index) {
        MAdPLatform adPlatform = cacheNode.getAdPlatforms().get(index);
        String layoutTypeStr = adPlatform.getLayoutType();
        int layout_type = 0;
        if (layoutTypeStr.equalsIgnoreCase("reward")) {
            layout_type = 1;
        } else if (layoutTypeStr.equalsIgnoreCase("interstitial")) {
            layout_type = 0;
        }
        return layout_type;
    }

    public static MBaseInterstitial createAds(Context context, MAdSpaceList cacheNode, MInterstitialListener listener) {
        if (cacheNode == null) {
            LogUtils.d(TAG, "=====error, cacheNode null======");
            return null;
        }
        if (context == null) {
            LogUtils.d(TAG, "=====error, adviewContext null======");
            return null;
        }

        List<MAdPLatform> adlist = cacheNode.getAdPlatforms();
        if (adlist == null) {
            return null;
        }
        MBaseInterstitial newAds;
        // With two entries, either the first is built as a Facebook ad with the second as its
        // fallback, or the second is built alone as an AdMob ad; neither entry's ad type string is
        // consulted.
        if (adlist.size() == 2) {
            Random r = new Random();
            // s is uniform in 0..99, so a proportion of 30 picks the first entry for s from 0 to
            // 29, about 30 % of calls; 100 always picks it and 0 never does.
            int s = r.nextInt(100);
            int fbRate = adlist.get(0).getPlatformProportion();
            LogUtils.d(TAG, "=====Radom " + s + ", Rate: " + fbRate);
            if (s < fbRate || fbRate == 100) {
                String fb_ad_id = adlist.get(0).getPlatformId();
                int layout_type = MBaseInterstitial.getLayoutType(cacheNode, 0);
                if (layout_type == 0) {
                    newAds = new FbInterstitial(context, adlist.get(0), adlist.get(1), fb_ad_id, layout_type, listener);
                } else if (layout_type == 1) {
                    newAds = new FBRewarded(context, adlist.get(0), adlist.get(1), fb_ad_id, layout_type, listener);
                } else {
                    return null;
                }
                LogUtils.d(TAG, "===== inside FbNative ======");
            } else {
                String adx_id = adlist.get(1).getPlatformId();
                // A zero proportion on the second entry yields no ad, even though the first entry
                // was not chosen.
                if (adlist.get(1).getPlatformProportion() == 0) {
                    return null;
                }
                int layout_type = MBaseInterstitial.getLayoutType(cacheNode, 1);
                LogUtils.d(TAG, "===== inside AdmobNative ======");
                if (layout_type == 0) {
                    newAds = new AdmobInterstitial(context, adlist.get(1), adx_id, layout_type, listener);
                } else if (layout_type == 1) {
                    newAds = new AdmobRewarded(context, adlist.get(1), adx_id, layout_type, listener);
                } else {
                    return null;
                }
            }
        } else if (adlist.size() == 1) {
            int adProportion = adlist.get(0).getPlatformProportion();
            int layout_type = MBaseInterstitial.getLayoutType(cacheNode, 0);
            // A single entry with proportion 0 is switched off.
            if (adProportion == 0) {
                return null;
            }
            // Only fb (1) and admob (3) are built here; adx and unknown types return null.
            int ads_type = MBaseInterstitial.getAdsType(cacheNode, 0);
            if (ads_type == 1) {
                String fb_ad_id = adlist.get(0).getPlatformId();
                if (layout_type == 0) {
                    // No next platform is passed, so this Facebook ad never falls back.
                    newAds = new FbInterstitial(context, adlist.get(0), null, fb_ad_id, layout_type, listener);
                } else if (layout_type == 1) {
                    newAds = new FBRewarded(context, adlist.get(0), null, fb_ad_id, layout_type, listener);
                } else {
                    return null;
                }
            } else if (ads_type == 3) {
                String adx_id = adlist.get(0).getPlatformId();
                if (layout_type == 0) {
                    newAds = new AdmobInterstitial(context, adlist.get(0), adx_id, layout_type, listener);
                } else if (layout_type == 1) {
                    newAds = new AdmobRewarded(context, adlist.get(0), adx_id, layout_type, listener);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            // Empty lists and lists longer than two produce no ad.
            return null;
        }
        return newAds;
    }


    /**
     * No-op defaults; wrappers that own SDK objects override them.
     */
    public void destroyAd() {

    }

    public void showAd() {

    }

}
