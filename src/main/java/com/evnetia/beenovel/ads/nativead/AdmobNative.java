/*
 * Loads one AdMob native ad through an AdLoader and renders it into a native template view.
 * loadAds checks the network, then requests an ad with video muted at start. A successful load
 * keeps the newest ad, destroying the previous one, stamps mLastLoadTime and calls nextAdViewLoad;
 * a failure calls nextAdviewLoadError. Those two hooks notify the IAdsCallBackListener, and a
 * subclass overrides them to report differently. inflateAds shows the kept ad only after a
 * successful load, and destroyAd releases it and drops the listener.
 */
package com.evnetia.beenovel.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.MAdSpaceList;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.ReaderUtils;

import java.util.Calendar;

public class AdmobNative extends NativeAdBase {
    protected String adxId;
    /**
     * The SDK ad currently held; each successful load replaces it and destroyAd releases it.
     */
    protected NativeAd adNativeAd;

    public AdmobNative(Context context, Activity aty, int layoutType, MAdSpaceList adSpaceList, String nativeId,
                       IAdsCallBackListener listener) {
        super(context, aty, adSpaceList, layoutType, listener);
        adxId = nativeId;
        LogUtils.d("NativeAdModel", " Create AdmobNative, id-->>" + adxId);
        dataFrom = 3;
    }

    /**
     * Success hook called from the load callback; it sets the flag before notifying, so the
     * listener sees a ready ad.
     */
    public void nextAdViewLoad() {
        mIsLoadSuccess = true;
        if (listener != null) {
            listener.adviewLoad(this);
        }
    }

    public void nextAdviewLoadError(int code) {
        mIsLoadSuccess = false;
        if (listener != null) {
            listener.adviewLoadError(this, code);
        }
    }

    @Override
    public void loadAds() {
        super.loadAds();
        // With no network the request is skipped after the start time is recorded, and no listener
        // callback fires.
        if (!ReaderUtils.isNetworkConnected(adViewContext)) {
            LogUtils.d("NativeAdModel", "no network not loadAds");
            return;
        }
        LogUtils.d("NativeAdModel", " load AdmobNative, id-->>" + adxId);
        final AdLoader.Builder builder = new AdLoader.Builder(adViewContext, adxId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad that arrives after destroyAd is destroyed too, since nothing shows it.
                if (listener == null) {
                    nativeAd.destroy();
                    return;
                }

                // Discard the ad if the hosting activity is going away
                if (mAty != null) {
                    if (mAty.isDestroyed() || mAty.isFinishing() || mAty.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                }
                // The earlier ad is released before the new one replaces it, so at most one ad is
                // held.
                if (adNativeAd != null)
                    adNativeAd.destroy();
                adNativeAd = nativeAd;
                mLastLoadTime = Calendar.getInstance().getTimeInMillis();
                nextAdViewLoad();
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // The options carry the muted video setting and must be on the builder before build is
        // called.
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                int error_code = loadAdError.getCode();
                // Only the internal, network and no-fill codes get a named log line. Every code is
                // forwarded below.
                if (error_code == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    LogUtils.d("NativeAdModel", "ERROR_CODE_INTERNAL_ERROR " + error_code);
                } else if (error_code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    LogUtils.d("NativeAdModel", "ERROR_CODE_NETWORK_ERROR " + error_code);
                } else if (error_code == AdRequest.ERROR_CODE_NO_FILL) {
                    LogUtils.d("NativeAdModel", "ERROR_CODE_NO_FILL " + error_code);
                }

                LogUtils.d("NativeAdModel", "ERROR_CODE--> " + error_code);
                nextAdviewLoadError(loadAdError.getCode());
            }
        }).
                build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void inflateAds(NativeAdLayout nativeAdLayout, ViewGroup adView, TemplateView template) {

        // Hides the container when there is no ad, the load flag is false or there is no template
        // to fill.
        if (adNativeAd == null || !mIsLoadSuccess || template == null) {
            if (adView != null)
                adView.setVisibility(View.GONE);
            return;
        }
        // The template is styled, filled and shown only when a container exists; with adView null
        // nothing changes.
        if (adView != null) {

            template.setVisibility(View.VISIBLE);

            // The white colour resource backs the template's main background, matching the white
            // set on the container below.
            ColorDrawable colorDrawable = new ColorDrawable(adViewContext.getResources().getColor(R.color.white));

            NativeTemplateStyle styles = new
                    NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
            template.setStyles(styles);
            template.setNativeAd(adNativeAd);
            adView.setVisibility(View.VISIBLE);
            adView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void destroyAd() {
        // Resets the load flag and times and marks the load state as destroyed before the held ad
        // is released.
        listener = null;
        loadState = LOAD_STATE_DESTROY;
        mIsLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;
        if (adNativeAd != null) {
            adNativeAd.destroy();
            adNativeAd = null;
        }
    }

}
