/*
 * Loads a Facebook Audience Network banner into the given layout and, on some load errors,
 * replaces it with a Google Mobile Ads banner for the next platform. The fallback writes into the
 * same container and reports to the same MInterstitialListener, so the caller gets one result
 * either way.
 */
package com.evnetia.beenovel.ads.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.ads.interstitial.MInterstitialListener;

public class MFBBanner extends MBaseBanner {
    private AdView adView = null;
    protected  MAdmobBanner nextObject = null;
    protected  MAdPLatform adNextPlatform = null;
    public MFBBanner(Context adviewContext, LinearLayout lLayout, MAdPLatform platform, MAdPLatform nextPlatform, String id, MInterstitialListener listener) {
        super(adviewContext, lLayout, platform, id, listener);
        adNextPlatform = nextPlatform;
        // One 50-dp-high banner view per object, built with the placement id. loadAds reuses this
        // same view.
        adView = new AdView(adviewContext, id, AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        lLayout.addView(adView);
    }
    @Override
    public void loadAds() {
        // Success reaches the listener with a null argument, and clicks and impressions are
        // ignored.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The fallback needs a code from 1000 to 2100, nextAdEnable on this platform and a
                // next platform, which is null when the factory had only one. Other errors go
                // straight to the listener.
                boolean nextAdEnable = adPlatform.getNextAdEnable();
                // Ad error callback
                if (adError.getErrorCode() >= 1000
                        && adError.getErrorCode() <= 2100 && nextAdEnable && adNextPlatform != null) {
                    buildNextAd();
                }else{
                    if(listener!=null){
                        listener.onError(adError.getErrorCode(), null);
                    }
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if(listener!=null){
                    listener.onAdLoaded(null);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }


    public void buildNextAd()
    {
        // The fallback uses the next platform's own id. Its loadAds clears the shared container,
        // which removes this object's view.
        nextObject = new MAdmobBanner(adViewContext, banner_container,adNextPlatform,adNextPlatform.getPlatformId(), listener);
        nextObject.loadAds();
    }

    @Override
    public void destroyAd() {

        // The fallback is destroyed before this object's own view.
        if (nextObject != null) {
            nextObject.destroyAd();
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
