// Part of the Audience Network stand-in: load state shared by the interstitial, rewarded and
// native ads. A load always succeeds; callbacks are posted to the main looper so they arrive
// after the call returns, and none arrive once the ad is destroyed.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class BaseAd<L extends AdListener> implements Ad {
    protected L listener;
    private boolean loaded;
    private boolean used;
    private boolean destroyed;

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        loaded = false;
        used = false;
        post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded && !used && !destroyed;
    }

    // An ad that has been shown or destroyed is used up; it needs a new load.
    public boolean isAdInvalidated() {
        return used || destroyed;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    void markUsed() {
        used = true;
    }

    // Runs the callback on the main looper, unless the ad is destroyed or has no listener by then.
    void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                callback.run();
            }
        });
    }
}
