// Stand-in for the Google Mobile Ads RewardItem: the reward handed to onUserEarnedReward.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {

    RewardItem() {
    }
}
