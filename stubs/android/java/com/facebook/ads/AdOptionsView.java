// Stand-in for the Audience Network AdOptionsView: a small grey "Ad" mark beside a native ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        super(context);
        int pad = Math.round(4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF616161);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setText("Ad");
    }
}
