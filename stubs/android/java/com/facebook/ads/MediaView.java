// Stand-in for the Audience Network MediaView: a blue box with the word "Ad" in place of the
// ad's image or icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MediaView extends TextView {

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF1565C0);
        setTextColor(Color.WHITE);
        setText("Ad");
    }
}
