// Stand-in for the Google Mobile Ads native ad: holds nothing; a TemplateView shows it as a
// placeholder box.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    // Made by the AdLoader stand-in.
    public NativeAd() {
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
