/*
 * Holds the state every banner implementation needs and decides which implementation to build for
 * an ad space. createAds reads the space's platform list. With two platforms, a random draw picks
 * either a Facebook banner, which gets the second platform as its fallback, or a Google Mobile Ads
 * banner. With one platform, the platform's ad type decides. The caller then drives loadAds and
 * destroyAd on the returned object.
 */
package com.evnetia.beenovel.ads.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.ads.MAdSpaceList;
import com.evnetia.beenovel.ads.interstitial.MInterstitialListener;
import com.evnetia.beenovel.utils.LogUtils;

import java.util.List;
import java.util.Random;

/**
 * Banner base class; each platform's subclass loads and destroys its banner.
 */
public abstract class MBaseBanner
{
    protected Context adViewContext = null;
    protected MAdPLatform adPlatform = null;
    protected MInterstitialListener listener = null;
    protected String mAdId = null;
    /**
     * Container into which the subclass places its banner view.
     */
    protected LinearLayout banner_container = null;

    private static final String TAG = MBaseBanner.class.getName();
    public MBaseBanner(Context adviewContext, LinearLayout layout, MAdPLatform platform, String id, MInterstitialListener listener)
    {
        adViewContext = adviewContext;
        adPlatform = platform;
        this.listener = listener;
        mAdId = id;
        banner_container = layout;
    }


    public abstract void loadAds();

    public abstract void destroyAd();

    public static MBaseBanner createAds(Context adviewContext, LinearLayout layout, MAdSpaceList cacheNode, MInterstitialListener listener)
    {
        if (cacheNode == null) {
            LogUtils.d(TAG, "=====error, cacheNode null======");
            return null;
        }

        if (adviewContext == null) {
            LogUtils.d(TAG, "=====error, adviewContext null======");
            return null;
        }

        MBaseBanner banner = null;
        List<MAdPLatform> platform_list = cacheNode.getAdPlatforms();
        // A null list yields no banner, and so does any size other than one or two.
        if(platform_list==null){
            return banner;
        }
        if (platform_list.size() == 2) {
            Random random = new Random();
            // value is uniform over 0 to 99, and rate is the first platform's proportion. With
            // rate 30, values 0 to 29 build MFBBanner on the first platform, and 30 to 99 build
            // MAdmobBanner on the second unless that platform's proportion is 0, which returns
            // null. Rate 100 always picks the first and rate 0 always the second. Ad types are not
            // checked on this path.
            int value = random.nextInt(100);

            int rate = platform_list.get(0).getPlatformProportion();
            LogUtils.d(TAG, "=====Radom " + value + ", Rate: " + rate);
            if (value >= rate && rate!=100 || rate==0) {
                String id1 = platform_list.get(1).getPlatformId();
                if(platform_list.get(1).getPlatformProportion()==0){
                    return banner;
                }
                banner =  new MAdmobBanner(adviewContext, layout, platform_list.get(1), id1, listener);
            }
            else {
                String id1 = platform_list.get(0).getPlatformId();
                banner =  new MFBBanner(adviewContext, layout,platform_list.get(0), platform_list.get(1), id1, listener);
                LogUtils.d(TAG, "===== inside FbNative ======");
            }
        }
        else if(platform_list.size() == 1)
        {
            int rate = platform_list.get(0).getPlatformProportion();
            if(rate==0){
                return banner;
            }
            // For a single platform, type 1 gives a Facebook banner with no fallback platform and
            // type 3 a Google banner. Type 2 or an unknown type returns null.
            int adsType = getAdsType(cacheNode, 0);
            if (adsType == 1) {
                String id0 = platform_list.get(0).getPlatformId();
                banner = new MFBBanner(adviewContext, layout,platform_list.get(0),null, id0, listener);
            } else if (adsType == 3) {
                String id0 = platform_list.get(0).getPlatformId();
                banner = new MAdmobBanner(adviewContext,layout, platform_list.get(0), id0, listener);
            }
        }

        return banner;
    }

    /**
     * Maps the ad type string, ignoring case: fb to 1, adx to 2, admob to 3, anything else to 0.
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


}
