/*
 * Wraps one Facebook interstitial and adds a fallback. When its load fails with an error code from
 * 1000 to 2100, the platform enables a next ad and a next platform is set, it builds and loads an
 * AdMob interstitial or rewarded ad into nextObject. loadAds registers a fresh listener that
 * updates mIsLoadSuccess and mLastLoadTime and forwards events to the shared
 * MInterstitialListener. showAd and isLoadSuccess check the fallback first whenever the Facebook
 * ad is not loaded, so callers can treat the pair as one ad. destroyAd tears down both and
 * silences the listener.
 */
package com.evnetia.beenovel.ads.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.utils.LogUtils;

import java.util.Calendar;

/**
 * Facebook interstitial that can fall back to a second platform, described by adNextPlatform, when
 * loading fails with certain error codes.
 */
public class FbInterstitial extends MBaseInterstitial {

    /**
     * Second platform entry, read only by buildNextAd and the error check; when it is null,
     * fallback is off.
     */
    protected MAdPLatform adNextPlatform;
    /**
     * Fallback ad, set only by buildNextAd; it stays null until a load error qualifies for
     * fallback.
     */
    protected MBaseInterstitial nextObject = null;
    private InterstitialAd mInterstitialAd;

    public FbInterstitial(Context viewContext, MAdPLatform adPlatform,
                          MAdPLatform adNextPlatform,
                          String adid, int layoutType, MInterstitialListener lis) {
        super(viewContext, adPlatform, adid, layoutType, lis);
        this.adNextPlatform = adNextPlatform;
        LogUtils.d("NativeAdModel", "Ads create Fb");
        // The SDK ad object is created only here; once destroyAd nulls it, loadAds returns early
        // and does nothing.
        mInterstitialAd = new InterstitialAd(viewContext, adid);
    }

    @Override
    public void showAd() {
        // A loaded fallback is shown only while the Facebook ad itself is not flagged as loaded;
        // otherwise control falls through to the Facebook checks below.
        if (!mIsLoadSuccess) {
            if (nextObject != null && nextObject.isLoadSuccess()) {
                nextObject.showAd();
                return;
            }
        }
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            // An invalidated ad is not shown and no callback fires.
            if (mInterstitialAd.isAdInvalidated()) {
                return;
            }
            mInterstitialAd.show();
        }
    }


    @Override
    public void loadAds() {
        // Records mLoadStartTime before the request goes out.
        super.loadAds();
        if (mInterstitialAd == null) {
            return;
        }
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                // Clearing the flag on display keeps isLoadSuccess from reporting an already shown
                // ad as ready.
                mIsLoadSuccess = false;
                if (listener != null) {
                    listener.onShow();
                }
                if (listener != null) {
                    // Display also reports onRewarded with this object, so an interstitial
                    // triggers the same reward callback as a rewarded ad.
                    listener.onRewarded(FbInterstitial.this);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                mIsLoadSuccess = false;
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.d("NativeAdModel", "FB onAdFailedToLoad: " + adError.getErrorCode());
                mIsLoadSuccess = false;
                boolean isNextAdEnable = adPlatform.getNextAdEnable();
                // Codes 1000..2100 fall back to the next configured platform, when there is one
                if ((adError.getErrorCode() >= 1000 && adError.getErrorCode() <= 2100) && isNextAdEnable && adNextPlatform != null) {
                    buildNextAd();
                } else {
                    // Without a fallback, resetLastTime places mLastLoadTime so the base time
                    // check expires ten seconds later, then the error code goes to the listener.
                    resetLastTime();
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), FbInterstitial.this);
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.d("NativeAdModel", "FB onAdLoaded");
                // The load time is stamped before the listener hears of the load, so cache age is
                // measured from this moment.
                mLastLoadTime = Calendar.getInstance().getTimeInMillis();
                mIsLoadSuccess = true;

                if (listener != null) {
                    listener.onAdLoaded(FbInterstitial.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) {
                    listener.onClickAd();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(
                    mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());
        }
    }

    @Override
    public boolean isExpire(long seconds) {
        boolean isExpire = super.isExpire(seconds);
        // While the SDK object exists and is not invalidated, the ad never counts as expired,
        // whatever time has passed; after destroyAd nulls it, the base time check decides.
        if (mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
            return false;
        }
        return isExpire;
    }

    @Override
    public void destroyAd() {
        // Clearing the listener first means later SDK callbacks, which all check for null, reach
        // no one.
        listener = null;
        mIsLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        // The fallback shares the listener, so it is destroyed along with this ad.
        if (nextObject != null)
            nextObject.destroyAd();
    }

    @Override
    public boolean isLoadSuccess() {
        // True when either the fallback or the Facebook ad holds a loaded ad.
        if (nextObject != null && nextObject.isLoadSuccess()) {
            return true;
        }
        return mIsLoadSuccess;
    }


    /**
     * The fallback shares this.listener, so its callbacks go straight to the owner. Layout types
     * other than "reward" build an interstitial, as getLayoutType maps them.
     */
    public void buildNextAd() {
        String layoutTypeStr = adNextPlatform.getLayoutType();
        if (layoutTypeStr.equalsIgnoreCase("reward")) {
            // The class is picked from adNextPlatform's layout string, while the layoutType value
            // passed on is this ad's own.
            nextObject = new AdmobRewarded(this.adViewContext, adNextPlatform, adNextPlatform.getPlatformId(), this.layoutType, this.listener);
        } else {
            nextObject = new AdmobInterstitial(this.adViewContext, adNextPlatform, adNextPlatform.getPlatformId(), this.layoutType, this.listener);
        }
        // Loading starts right away, inside the Facebook error callback, and its result reaches
        // the owner through the shared listener.
        nextObject.loadAds();
    }
}
