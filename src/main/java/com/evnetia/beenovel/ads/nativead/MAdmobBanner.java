/*
 * Shows a standard-size Google Mobile Ads banner in the container held by MBaseBanner. It forwards
 * load success and failure to an MInterstitialListener, with null as the second argument. Each
 * loadAds replaces any earlier AdView, and destroyAd releases the current one and drops the
 * listener.
 */
package com.evnetia.beenovel.ads.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.ads.interstitial.MInterstitialListener;
import com.evnetia.beenovel.utils.LogUtils;

public class MAdmobBanner extends MBaseBanner
{
    private AdView adBannerView = null;

    public MAdmobBanner(Context adviewContext, LinearLayout layout, MAdPLatform platform, String id ,MInterstitialListener listener)
    {
        super(adviewContext, layout, platform, id, listener);
    }
    @Override
    public void loadAds()
    {
        // An earlier banner is destroyed before the new AdView is built, so repeated calls do not
        // leave old views loading.
        if (adBannerView != null) {
            adBannerView.destroy();
        }

        adBannerView = new AdView(adViewContext);
        adBannerView.setAdSize(AdSize.BANNER);
        adBannerView.setAdUnitId(mAdId);
        // Clearing the container removes any view placed there before, including another
        // platform's banner, before this one is added.
        banner_container.removeAllViews();
        banner_container.addView(adBannerView);


        adBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.p("NativeAdModel", "onAdLoaded");
                if(listener!=null){
                    listener.onAdLoaded(null);
                }

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                int errorCode = adError.getCode();
                // The three named codes get their own log line. Every code, named or not, is then
                // logged again and passed to the listener.
                if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    LogUtils.p("NativeAdModel", "ERROR_CODE_INTERNAL_ERROR " + errorCode);
                } else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    LogUtils.p("NativeAdModel", "ERROR_CODE_NETWORK_ERROR " + errorCode);
                } else if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
                    LogUtils.p("NativeAdModel", "ERROR_CODE_NO_FILL " + errorCode);
                }
                LogUtils.p("NativeAdModel", "ERROR_CODE--> " + errorCode);

                if (listener != null) {
                    listener.onError(errorCode, null);
                }
            }

            @Override
            public void onAdOpened() {
                LogUtils.e("AdxNativeBanner", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        adBannerView.loadAd(adRequest);
    }

    @Override
    public void destroyAd()
    {
        // Clearing the listener first stops callbacks from a pending request from reaching the
        // caller.
        listener = null;
        if (adBannerView != null) {
            adBannerView.destroy();
            adBannerView = null;
        }
    }
}
