/*
 * Callbacks through which a wrapper reports load, error, display, click, close and reward events.
 */
package com.evnetia.beenovel.ads.interstitial;

public interface MInterstitialListener {
    void onAdLoaded(MBaseInterstitial ad);
    void onError(int code, MBaseInterstitial adView);
    void onShow();
    void onClickAd();
    void onClosed();
    void onRewarded(MBaseInterstitial ad);
}
