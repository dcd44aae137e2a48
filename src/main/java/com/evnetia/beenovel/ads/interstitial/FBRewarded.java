package com.evnetia.beenovel.ads.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.utils.LogUtils;

import java.util.Calendar;

/**
 * Facebook rewarded video with an optional Admob rewarded fallback built from adNextPlatform when
 * some load errors occur.
 */
public class FBRewarded extends MBaseInterstitial {
    private RewardedVideoAd mRewardedVideoAd;
    protected AdmobRewarded nextObject = null;
    protected MAdPLatform adNextPlatform;
    

    public FBRewarded(Context context, MAdPLatform adPlatform, MAdPLatform adNextPlatform, String adId, int layoutType, MInterstitialListener listener) {
        super(context, adPlatform, adId, layoutType, listener);
        this.adNextPlatform = adNextPlatform;
        LogUtils.d("NativeAdModel", "Ads RewardedVideoAd Fb");
        // The Facebook ad is created only here. After destroyAd it is null, and loadAds does
        // nothing.
        mRewardedVideoAd = new RewardedVideoAd(context, adId);

    }

    @Override
    public void destroyAd() {
        listener = null;
        mIsLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;

        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }

        // The fallback shares this object's listener, so it is torn down as well.
        if (nextObject != null ) {
            nextObject.destroyAd();
        }
    }

    @Override
    public boolean isTimeEnable(long timeOut) {
        return isExpire(timeOut);

    }

    @Override
    public void loadAds() {
        super.loadAds();
        if (mRewardedVideoAd == null) return;


        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.d("NativeAdModel", "FB RewardedVideoAd onAdFailedToLoad: " + adError.getErrorCode());
                mIsLoadSuccess = false;

                // Fall back to the next platform for these error codes when enabled
                boolean isEnableNext = adPlatform.getNextAdEnable();
                // Falls back only for error codes 1000 to 2100 inclusive and only when
                // nextAdEnable is set and a next platform is given. In that case this object
                // reports no error; the fallback reports its own.
                if (adError.getErrorCode() >= 1000 && adError.getErrorCode() <= 2100  && isEnableNext && adNextPlatform != null) {
                    buildNextAd();
                } else {
                    resetLastTime();
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), FBRewarded.this);
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.d("NativeAdModel", "FB RewardedVideoAd onAdLoaded");
                mIsLoadSuccess = true;
                if (listener != null) {
                    listener.onAdLoaded(FBRewarded.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                // The time is recorded when the video completes, not when it loads.
                mLastLoadTime = Calendar.getInstance().getTimeInMillis();
                if (listener != null) {
                    listener.onRewarded(FBRewarded.this);
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                // Spent once closed: the next show needs a new load.
                mIsLoadSuccess = false;
                if (listener != null) {
                    listener.onClosed();
                }
            }
        };

        if (mRewardedVideoAd != null)
            mRewardedVideoAd.loadAd(
                    mRewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedVideoAdListener)
                            .build());
    }

    @Override
    public void showAd() {

        // The fallback is shown only if the Facebook ad did not load and the fallback did.
        if (mIsLoadSuccess == false && nextObject != null && nextObject.isLoadSuccess()) {
            nextObject.showAd();
            return;
        }

        if (mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded()) {
            // An invalidated ad is skipped without telling the listener, and it needs a new load.
            if (mRewardedVideoAd.isAdInvalidated()) {
                return;
            }
            mRewardedVideoAd.show();
        }
    }
    
    @Override
    public boolean isLoadSuccess() {
        // True if either the fallback or the Facebook ad has loaded.
        if (nextObject != null && nextObject.isLoadSuccess() ) {
            return true;
        }

        return mIsLoadSuccess;
    }


    public void buildNextAd() {
        // adNextPlatform must not be null here. The fallback gets the same listener, so its
        // callbacks name the AdmobRewarded instance rather than this object.
        nextObject = new AdmobRewarded(adViewContext, adNextPlatform,
                adNextPlatform.getPlatformId(), layoutType, listener);
        nextObject.loadAds();
    }

}
