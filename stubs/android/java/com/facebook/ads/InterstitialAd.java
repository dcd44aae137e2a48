// Stand-in for the Audience Network InterstitialAd: loads at once; show() reports displayed,
// then dismissed, without showing a screen.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        markUsed();
        post(() -> listener.onInterstitialDisplayed(this));
        post(() -> listener.onInterstitialDismissed(this));
        return true;
    }
}
