/*
 * Wraps an Admob rewarded ad as an MBaseInterstitial; FBRewarded also builds one as its fallback
 * and passes in its own listener. loadAds fetches an ad asynchronously, stores it with a
 * full-screen callback attached and reports the result to the listener. showAd presents the ad
 * over MainActivity and reports the reward through a separate earned-reward callback. Once shown,
 * the ad is dropped, so every display needs a new load.
 */
package com.evnetia.beenovel.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.ui.activity.MainActivity;

import java.util.Calendar;

public class AdmobRewarded extends MBaseInterstitial {
    private RewardedAd mRewardedAd;

    public AdmobRewarded(Context context, MAdPLatform adPlatform, String adId, int layoutType, MInterstitialListener listener) {
        super(context, adPlatform, adId, layoutType, listener);
    }


    @Override
    public void destroyAd() {
        // Resets the listener and all state, so any late SDK callback goes nowhere and the object
        // reads as unloaded.
        listener = null;
        mIsLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;
        mRewardedAd = null;
    }

    @Override
    public boolean isTimeEnable(long timeOut) {
        // Delegates to the base class's isExpire check, using the caller's timeout.
        return isExpire(timeOut);
    }

    @Override
    public void loadAds() {
        super.loadAds();
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(adViewContext, mAdId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                        if (listener != null) {
                            // Passes on the SDK error code with this instance. When FBRewarded
                            // built this object, the instance reported is the fallback itself, not
                            // the Facebook wrapper.
                            listener.onError(loadAdError.getCode(), AdmobRewarded.this);
                        }
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // The ad is stored before loadCallback runs, because that method attaches
                        // nothing while the field is null.
                        mRewardedAd = rewardedAd;
                        loadCallback();
                        mIsLoadSuccess = true;
                        if (listener != null) {
                            listener.onAdLoaded(AdmobRewarded.this);
                        }
                    }
                });

    }


    private void loadCallback() {
        if (mRewardedAd == null) return;

        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.

                if (listener != null) {
                    listener.onShow();
                }


                // The reward listener was already handed to show(), so clearing the field here
                // does not stop the reward callback that may follow.
                mRewardedAd = null;
                mIsLoadSuccess = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                if (listener != null) {
                    listener.onError(adError.getCode(), AdmobRewarded.this);
                }


            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                if (listener != null) {
                    listener.onClosed();
                }

            }
        });
    }


    @Override
    public void showAd() {
        if (mRewardedAd != null) {
            MainActivity activity = MainActivity.getMainActivity();
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    mLastLoadTime = Calendar.getInstance().getTimeInMillis();
                    if (listener != null) {
                        listener.onRewarded(AdmobRewarded.this);
                    }

                }
            });
        }
    }
}
