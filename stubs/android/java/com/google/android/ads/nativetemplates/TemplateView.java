// Stand-in for the native templates' TemplateView: a FrameLayout that shows a Google Mobile Ads
// native ad as a green placeholder box with the word "Ad", on the style's background.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        if (nativeAd == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        TextView box = new TextView(getContext());
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF2E7D32);
        box.setTextColor(Color.WHITE);
        box.setText("Ad");
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(120 * density)));
    }
}
