package com.evnetia.beenovel.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * A clickable span in the given colour, underlined or not; subclasses say what a click does.
 */
public class KUserClickSpan extends ClickableSpan {

    private final int mColor;
    private final boolean mUnderline;

    public KUserClickSpan(Context context, @ColorInt int color, boolean underline) {
        mColor = color;
        mUnderline = underline;
    }

    @Override
    public void onClick(@NonNull View widget) {
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(mUnderline);
    }
}
