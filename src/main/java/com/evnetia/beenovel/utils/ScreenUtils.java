/*
 * Converts dp to pixels and reads the screen width from display metrics; it keeps no state.
 */
package com.evnetia.beenovel.utils;

import android.content.res.Resources;

/**
 * Screen measures in pixels.
 */
public class ScreenUtils {

    public static int dpToPx(int dp) {
        // Rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return ReaderUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
