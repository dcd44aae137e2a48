/*
 * Measures how many lines a TextView's text breaks into at a given width. It lays the text out
 * with the view's own paint and line spacing.
 */
package com.evnetia.beenovel.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * How many lines a TextView's text takes at a width.
 */
public class TextViewLinesUtil {

    public static int getTextViewLines(TextView textView, int textWidthPx) {
        // A zero or negative width becomes 1 px, so the layout is still built. At that width the
        // text breaks into very many lines.
        StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), Math.max(1, textWidthPx),
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false);
        return layout.getLineCount();
    }
}
