/*
 * Keeps one shared holder that loads interstitial, banner and native ads for configured ad
 * positions and caches the results. Interstitial and native ads each use two maps keyed by
 * position: one for loads in progress and one for the latest finished ad. A request reuses a
 * pending load under ten seconds old, keeps a cached ad that has not expired, or starts a new
 * load. Load callbacks move the ad from the pending map to the finished map and destroy any ad it
 * replaces. Native ads are also inflated into the caller's layouts, and a tagged loading view is
 * shown in the parent until the load ends.
 */
package com.evnetia.beenovel.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.AdsDataModel;
import com.evnetia.beenovel.ads.MAdSpaceList;
import com.evnetia.beenovel.ads.interstitial.MBaseInterstitial;
import com.evnetia.beenovel.ads.interstitial.MInterstitialListener;
import com.evnetia.beenovel.utils.LogUtils;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAdModel {

    private final String TAG = NativeAdModel.class.getName();
    /**
     * Reference time, in epoch milliseconds, against which checkAdsTime measures the free-time
     * window.
     */
    private long mLastLoadTime = 0;
    /**
     * Finished interstitials by position. This includes a failed ad that onError stores while a
     * load was pending. loadInterstitialAd reloads only a position whose entry is missing or
     * expired.
     */
    private ConcurrentHashMap<String, MBaseInterstitial> adObjectMap = new ConcurrentHashMap<String, MBaseInterstitial>();
    /**
     * Interstitial loads in progress by position. An entry older than 10 s is treated as timed out
     * and replaced.
     */
    private ConcurrentHashMap<String, MBaseInterstitial> mLoadingMaps = new ConcurrentHashMap<>();

    /**
     * Native ads by position that have either loaded or failed. An entry is destroyed when it is
     * replaced, and all entries are destroyed together by destroyNativeAds.
     */
    private ConcurrentHashMap<String, NativeAdBase> mAllNativeAdBaseMaps = new ConcurrentHashMap<>();
    /**
     * Native loads in progress by position, with the same 10 s reuse window as mLoadingMaps.
     */
    private ConcurrentHashMap<String, NativeAdBase> mLoadingNativeMaps = new ConcurrentHashMap<>();

    /**
     * volatile is needed for the double-checked locking below, so other threads see a fully
     * constructed instance.
     */
    private volatile static NativeAdModel instance = null;

    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops two racing threads from both creating one.
     */
    public static NativeAdModel instance() {
        if (instance == null) {
            synchronized (NativeAdModel.class) {
                if (instance == null) {
                    instance = new NativeAdModel();
                }
            }
        }
        return instance;
    }

    private NativeAdModel() {
    }

    /**
     * Clears isStopAds once more than getFreeTime() minutes have passed since mLastLoadTime. For
     * example, a free time of 3 gives a limit of 3 * 1000 * 60 = 180000 ms.
     */
    private void checkAdsTime() {

        long systemTime = Calendar.getInstance().getTimeInMillis();


        int nLimitTime = getFreeTime() * 1000 * 60;

        if ((systemTime - mLastLoadTime) > nLimitTime) {
            isStopAds = false;
        }
    }

    private boolean isStopAds = false;

    /**
     * Ads are off whenever the configuration flag is false. Otherwise the stop flag decides, after
     * checkAdsTime has had the chance to clear it.
     */
    public boolean isEnableAds() {

        if (!AdsDataModel.instance().getMAdsConfig().getEnableAds2()) {
            return false;
        }

        checkAdsTime();

        return !isStopAds;
    }


    /**
     * Most recent banner from createBannerView, replaced on each call.
     */
    private MBaseBanner banner = null;

    /**
     * Returns null when the position is not configured or the banner factory gives null. Otherwise
     * the returned banner has already been asked to load.
     */
    public MBaseBanner createBannerView(LinearLayout adLayout, Context context, String adposId, MInterstitialListener mListener) {

        MAdSpaceList adSpace = AdsDataModel.instance().getMAdsConfig().getAdSpace().get(adposId);

        if (adSpace == null) {
            return null;
        }

        banner = MBaseBanner.createAds(context, adLayout, adSpace, mListener);

        if (banner != null) {
            banner.loadAds();
        }

        return banner;
    }

    /**
     * A cached ad that has not expired is left as is, and the listener gets no callback. Any
     * exception, including one from the configuration lookup, is reported as onError(-1, null).
     */
    public void loadInterstitialAd(Context ctx, String position, MInterstitialListener mListener) {

        LogUtils.d(TAG, "loadInterstitialAd Start, id-->>" + position);

        try {

            MAdSpaceList adSpace = AdsDataModel.instance().getMAdsConfig().getAdSpace().get(position);
            // A place the configuration lacks is a failure the caller hears of, as in
            // createSingleAdBase.
            if (adSpace == null) {
                if (mListener != null) mListener.onError(-1, null);
                return;
            }

            MBaseInterstitial interstitial = adObjectMap.get(position);

            if (interstitial != null) {

                // Only an expired cached ad triggers a new load.
                if (interstitial.isExpire(0)) {
                    createSingleAdBase(ctx, adSpace, mListener, position);
                } else {
                    LogUtils.d(TAG, "NO, isExpire, id-->>" + position);
                }

            } else {
                createSingleAdBase(ctx, adSpace, mListener, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) mListener.onError(-1, null);
        }
    }

    /**
     * Returns the pending or new interstitial, or null when the factory gives none; in that case
     * the listener hears onError(-1, null). The wrapping listener updates both maps before
     * forwarding each event to the caller's listener.
     */
    private MBaseInterstitial createSingleAdBase(Context ctx, MAdSpaceList adspacelist, MInterstitialListener listener, final String adPos) {

        MBaseInterstitial tempAdBase = mLoadingMaps.get(adPos);

        if (tempAdBase != null) {
            // A load started less than 10 s ago is reused instead of starting another one. For
            // example, a load 4 s old is returned as is, while one 12 s old is destroyed and
            // replaced. A reused load keeps the listener of the call that started it, so this
            // call's listener is not notified.
            if ((System.currentTimeMillis() - tempAdBase.getLoadStartTime()) < 10 * 1000) {
                LogUtils.d(TAG, "Ad,from mLoadingMaps: " + adPos);
                return tempAdBase;
            } else {
                LogUtils.d(TAG, "Ad,load timeout: " + adPos);
                mLoadingMaps.remove(adPos);
                tempAdBase.destroyAd();
            }
        } else {
            LogUtils.d(TAG, "Ad: form new Ads " + adPos);
        }


        MBaseInterstitial newAdBase = MBaseInterstitial.createAds(ctx, adspacelist, new MInterstitialListener() {

            @Override
            public void onAdLoaded(MBaseInterstitial ad) {
                LogUtils.d(TAG, "Ad adViewLoad");

                // The new ad replaces any cached one, which is destroyed first. Dropping the
                // pending entry means the next request goes through adObjectMap instead.
                MBaseInterstitial tempAdBase = adObjectMap.get(adPos);
                if (tempAdBase != null) {
                    tempAdBase.destroyAd();
                    adObjectMap.remove(adPos);
                }
                mLoadingMaps.remove(adPos);
                adObjectMap.put(adPos, ad);

                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            // This and the remaining events are passed on to the caller's listener unchanged.
            @Override
            public void onRewarded(MBaseInterstitial ad) {
                if (listener != null) {
                    listener.onRewarded(ad);
                }
            }

            @Override
            public void onClickAd() {
                if (listener != null) {
                    listener.onClickAd();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onError(int code, MBaseInterstitial ad) {
                LogUtils.d(TAG, "Ad adViewLoadError");

                // The failed ad is stored as this position's object only while some load for the
                // position is still pending, in place of the previous one, which is destroyed.
                // After a timeout has already removed it, nothing is stored.
                MBaseInterstitial tempAdBase = mLoadingMaps.get(adPos);
                if (tempAdBase != null) {
                    MBaseInterstitial oldAd = adObjectMap.put(adPos, ad);
                    if (oldAd != null && oldAd != ad) {
                        oldAd.destroyAd();
                    }
                    mLoadingMaps.remove(adPos);
                }
                LogUtils.d(TAG, "Ad adviewLoadError: " + adPos);
                if (listener != null) {
                    listener.onError(code, ad);
                }
            }
        });

        // The ad is registered as pending before loadAds runs. A callback that fires during
        // loadAds therefore finds the entry and removes it, rather than leaving a stale one
        // behind.
        if (newAdBase != null) {
            mLoadingMaps.put(adPos, newAdBase);
            newAdBase.loadAds();
        } else {
            LogUtils.d(TAG, "error-->>tempNativeAdBean==null");
            if (listener != null) {
                listener.onError(-1, null);
            }
        }
        return newAdBase;
    }

    /**
     * Destroys every loaded or failed native ad. Loads still pending in mLoadingNativeMaps are
     * left running.
     */
    public void destroyNativeAds(Context ctx) {
        for (NativeAdBase val : mAllNativeAdBaseMaps.values()) {
            val.destroyAd();
        }
        // Destroyed ads are not shown again; the next loadNativeAd loads new ones.
        mAllNativeAdBaseMaps.clear();
    }

    /**
     * Returns true when no ad is cached for the position; otherwise the cached ad's own
     * isTimeEnable decides.
     */
    public boolean isTimeEnable(String adPos, long seconds) {

        MBaseInterstitial interstitial = adObjectMap.get(adPos);
        if (interstitial != null) {

            return interstitial.isTimeEnable(seconds);
        } else {
            return true;
        }
    }

    /**
     * Free time in minutes, read from the current configuration on each call. checkAdsTime
     * converts it to milliseconds.
     */
    public int getFreeTime() {
        return AdsDataModel.instance().getMAdsConfig().getFreeTime();
    }

    /**
     * Hides the close view, then takes one of three paths. An expired cached ad gets a loading
     * view and a reload. A cached ad that loaded successfully is shown at once, along with the
     * close view. A missing ad starts a load. A cached ad that is neither expired nor successfully
     * loaded causes nothing to be shown.
     */
    public void loadNativeAd(final Context context, final String adPos, final NativeAdLayout fbNativeAdLayout, TemplateView admobLayout, ViewGroup adview_parent, Activity activity, View vClose) {

        if (vClose != null) {
            vClose.setVisibility(View.GONE);
        }

        //检测
        MAdSpaceList adSpace = AdsDataModel.instance().getMAdsConfig().getAdSpace().get(adPos);
        if (adSpace == null) {
            return;
        }

        NativeAdBase adBase = mAllNativeAdBaseMaps.get(adPos);
        if (adBase != null) {

            if (adBase.isExpire()) {
                showLoadingView(context, adview_parent);
                LogUtils.p(TAG, " createSingleNativeAdBase contains but Expire,id-->>" + adPos);

                //加载新的广告，并更新
                createSingleNativeAdBase(context, adSpace, adPos, fbNativeAdLayout, adview_parent, admobLayout, activity, vClose);

            } else if (adBase.isLoadSuccess()) {
                if (vClose != null) {
                    vClose.setVisibility(View.VISIBLE);
                }
                LogUtils.p(TAG, " createSingleNativeAdBase contains show Native,id-->>" + adPos);
                adBase.inflateAds(fbNativeAdLayout, adview_parent, admobLayout);
            }
        } else {
            showLoadingView(context, adview_parent);
            LogUtils.p(TAG, " mAllNativeAdBaseMaps no contains new ads,id-->>" + adPos);
            createSingleNativeAdBase(context, adSpace, adPos, fbNativeAdLayout, adview_parent, admobLayout, activity, vClose);
        }
    }

    /**
     * Mirrors createSingleAdBase for native ads, including the 10 s reuse window. Its callbacks
     * also switch the close view and loading view and inflate the ad into the given layouts. A
     * null factory result is only logged, so a loading view shown by the caller stays visible.
     */
    private NativeAdBase createSingleNativeAdBase(Context ctx, MAdSpaceList adspacelist, final String adPos, NativeAdLayout fbNativeAdLayout, ViewGroup adview_parent, TemplateView admobLayout, Activity activity, View vClose) {

        NativeAdBase tempAdBase = mLoadingNativeMaps.get(adPos);

        if (tempAdBase != null) {
            if ((System.currentTimeMillis() - tempAdBase.getLoadStartTime()) < 10 * 1000) {
                LogUtils.p(TAG, "createSingleNativeAdBase,from mLoadingMaps: " + adPos);
                return tempAdBase;
            } else {
                LogUtils.p(TAG, "createSingleNativeAdBase,load timeout: " + adPos);
                mLoadingNativeMaps.remove(adPos);
                tempAdBase.destroyAd();
            }
        } else {
            LogUtils.p(TAG, "createSingleNativeAdBase: form new Ads " + adPos);
        }

        NativeAdBase newAdBase = NativeAdBase.createAds(ctx, activity, adspacelist, new IAdsCallBackListener() {

            @Override
            public void adviewLoad(final NativeAdBase ad) {

                if (vClose != null) {
                    vClose.setVisibility(View.VISIBLE);
                }

                LogUtils.p(TAG, "IAdsCallBackListener adViewLoad");

                // A different cached ad is destroyed before the new one takes its place. The same
                // object is kept, so it is not destroyed while being shown again.
                NativeAdBase tempAdBase = mAllNativeAdBaseMaps.get(adPos);
                if (tempAdBase != null) {
                    if (tempAdBase != ad) {
                        tempAdBase.destroyAd();
                        mAllNativeAdBaseMaps.remove(adPos);
                    }
                }
                mAllNativeAdBaseMaps.put(adPos, ad);
                mLoadingNativeMaps.remove(adPos);

                hideLoadingView(adview_parent);
                ad.inflateAds(fbNativeAdLayout, adview_parent, admobLayout);
            }

            @Override
            public void adviewLoadError(NativeAdBase ad, int code) {

                if (vClose != null) {
                    vClose.setVisibility(View.GONE);
                }

                LogUtils.p(TAG, "IAdsCallBackListener adViewLoadError");

                // A failed ad is cached only when nothing is cached yet. resetLastTime is called
                // on both the cached ad and the failed one, whichever was cached.
                NativeAdBase tempAdBase = mAllNativeAdBaseMaps.get(adPos);
                if (tempAdBase == null) {
                    mAllNativeAdBaseMaps.put(adPos, ad);
                }
                if (tempAdBase != null) {
                    tempAdBase.resetLastTime();
                }
                ad.resetLastTime();

                LogUtils.p(TAG, "adviewLoadError: " + adPos);

                mLoadingNativeMaps.remove(adPos);
                hideLoadingView(adview_parent);
            }

            // Shows the ad again in the same layouts without touching either map.
            @Override
            public void adNextLoad(final NativeAdBase ad) {
                LogUtils.p(TAG, "IAdsCallBackListener adNextLoad");

                hideLoadingView(adview_parent);
                ad.inflateAds(fbNativeAdLayout, adview_parent, admobLayout);
            }

            @Override
            public void adviewClick(NativeAdBase ad) {

            }

        });

        // As with interstitials, the entry is stored before loadAds, so a callback fired during
        // the load can remove it.
        if (newAdBase != null) {
            mLoadingNativeMaps.put(adPos, newAdBase);
            newAdBase.loadAds();
        } else {
            LogUtils.p(TAG, "error-->>tempNativeAdBean==null");
        }
        return newAdBase;
    }

    // The loading view is the child that carries a tag; it is reused if already present.
    public void showLoadingView(Context context, ViewGroup adview_cardview) {
        if (adview_cardview == null) {
            return;
        }

        // The first child with a non-null tag is taken to be the loading view and made visible
        // again, so a second one is never added.
        for (int i = 0; i < adview_cardview.getChildCount(); i++) {
            View view = adview_cardview.getChildAt(i);
            if (view.getTag() != null) {
                view.setVisibility(View.VISIBLE);
                return;
            }
        }

        // attachToRoot is false so that the parent's layout params are applied. The view is then
        // added at index 0, making it the first child.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.ad_loading_layout, adview_cardview, false);

        if (adview_cardview != null) {
            adview_cardview.setVisibility(View.VISIBLE);
        }

        // The tag is what later show and hide calls look for. The parent itself serves as the
        // non-null value.
        loadingView.setTag(adview_cardview);
        adview_cardview.addView(loadingView, 0);
        adview_cardview.setBackgroundColor(Color.WHITE);
    }

    /**
     * Hides only the first tagged child, and does nothing if no loading view has been added.
     */
    public void hideLoadingView(ViewGroup adview_cardview) {
        if (adview_cardview == null) {
            return;
        }

        for (int i = 0; i < adview_cardview.getChildCount(); i++) {
            View view = adview_cardview.getChildAt(i);
            if (view.getTag() != null) {
                view.setVisibility(View.GONE);
                return;
            }
        }
    }

}
