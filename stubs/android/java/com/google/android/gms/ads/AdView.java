// Stand-in for the Google Mobile Ads banner AdView: a green box of the ad size with the word
// "Ad". A load always succeeds; onAdLoaded is posted to the main looper, and nothing arrives
// once the view is destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF2E7D32);
        setTextColor(Color.WHITE);
        setText("Ad");
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSize.widthDp * density),
                Math.round(adSize.heightDp * density)));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
