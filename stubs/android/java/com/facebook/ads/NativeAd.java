// Stand-in for the Audience Network NativeAd: loads at once and answers short placeholder texts
// (none before it has loaded); a click on a registered view reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private final List<View> clickViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
    }

    public String getAdvertiserName() {
        return isAdLoaded() ? "Sample advertiser" : null;
    }

    public String getAdBodyText() {
        return isAdLoaded() ? "A placeholder ad." : null;
    }

    public String getAdSocialContext() {
        return isAdLoaded() ? "Placeholder" : null;
    }

    public boolean hasCallToAction() {
        return isAdLoaded();
    }

    public String getAdCallToAction() {
        return isAdLoaded() ? "Learn more" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Only clickableViews are used; the real NativeAd also fills mediaView and iconView with the
     * ad's image and icon, which here keep their placeholder.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
                                           List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(this);
                    }
                });
                clickViews.add(view);
            }
        }
    }

    public void unregisterView() {
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews.clear();
    }
}
