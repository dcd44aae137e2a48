/*
 * Wraps an Admob interstitial as an MBaseInterstitial. loadAds requests an ad asynchronously,
 * keeps it with a full-screen callback attached and reports success or failure to the listener.
 * showAd displays the held ad over MainActivity. Once the ad is shown it is dropped, so each ad
 * shows at most once and a new load is needed. The listener is null-checked throughout because
 * destroyAd clears it while SDK callbacks may still arrive.
 */
package com.evnetia.beenovel.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.utils.LogUtils;

import java.util.Calendar;

public class AdmobInterstitial extends MBaseInterstitial {

    private InterstitialAd mInterstitialAd;

    public AdmobInterstitial(Context context, MAdPLatform adPlatform, String adId, int layoutType, MInterstitialListener listener) {
        super(context, adPlatform, adId, layoutType, listener);
        LogUtils.d("NativeAdModel", "Ads create Admob");
    }

    @Override
    public long getCacheTime() {
        // The 1000L literal forces long arithmetic, so large second values do not overflow int;
        // for example, 30 seconds gives 30000 ms.
        return adPlatform.getPlatformIntervals() *1000L;
    }

    @Override
    public void destroyAd() {
        // Clears the listener and all load state, so any later SDK callback notifies no one and
        // the object reads as never loaded.
        listener = null;
        mIsLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;
        mInterstitialAd = null;
    }

    @Override
    public void loadAds() {
        super.loadAds();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(adViewContext, mAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The ad must be stored before loadCallback runs, because that method returns
                // early when the field is null.
                mInterstitialAd = interstitialAd;
                loadCallback();
                mIsLoadSuccess = true;
                // The load time is stamped here, on success; AdmobRewarded stamps it when a reward
                // is earned instead.
                mLastLoadTime = Calendar.getInstance().getTimeInMillis();
                if (listener != null) {
                    listener.onAdLoaded(AdmobInterstitial.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                mIsLoadSuccess = false;
                LogUtils.d("NativeAdModel", "Admob onAdFailedToLoad: %d" + loadAdError.toString());
                resetLastTime();
                if (listener != null) {
                    listener.onError(loadAdError.getCode(), AdmobInterstitial.this);
                }

            }
        });

    }

    @Override
    public void showAd() {
        if (mInterstitialAd != null) {

            MainActivity activity = MainActivity.getMainActivity();
            mInterstitialAd.show(activity);
        }

    }


    private void loadCallback() {
        if (mInterstitialAd == null) return;


        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.

                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.

                if (listener != null) {
                    listener.onError(adError.getCode(), AdmobInterstitial.this);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.

                if (listener != null) {
                    listener.onShow();
                }
                if (listener != null) {
                    // An interstitial has no reward of its own, so showing it is reported as a
                    // reward straight after onShow.
                    listener.onRewarded(AdmobInterstitial.this);
                }
                // Dropping the ad once it shows makes showAd a no-op until the next successful
                // load.
                mInterstitialAd = null;
                mIsLoadSuccess = false;
            }
        });
    }


}
