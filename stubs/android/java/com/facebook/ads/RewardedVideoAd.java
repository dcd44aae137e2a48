// Stand-in for the Audience Network RewardedVideoAd: loads at once; show() grants the reward
// (video completed), then reports the ad closed, without showing a screen.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BaseAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        markUsed();
        post(() -> listener.onRewardedVideoCompleted());
        post(() -> listener.onRewardedVideoClosed());
        return true;
    }
}
