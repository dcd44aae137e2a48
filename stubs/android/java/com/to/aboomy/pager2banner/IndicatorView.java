// Replacement for the pager2banner IndicatorView: one dot per page in a row, the current page in
// the selector colour. Style 0 draws the current page as a dot like the others; any other style
// draws it as a wider bar.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private final float gap;
    private int count;
    private int current;
    private int color = Color.GRAY;
    private int selectorColor = Color.WHITE;
    private int style;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dot = 6 * density;
        gap = 6 * density;
    }

    public void setIndicatorColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setIndicatorSelectorColor(int color) {
        selectorColor = color;
        invalidate();
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPageCount(int count) {
        this.count = count;
        if (current >= count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentPage(int position) {
        current = position;
        invalidate();
    }

    private float currentWidth() {
        return style == 0 ? dot : dot * 2.5f;
    }

    private float rowWidth() {
        return count == 0 ? 0 : (count - 1) * (dot + gap) + currentWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dot) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - rowWidth()) / 2f;
        float top = (getHeight() - dot) / 2f;
        for (int i = 0; i < count; i++) {
            float width = i == current ? currentWidth() : dot;
            paint.setColor(i == current ? selectorColor : color);
            canvas.drawRoundRect(left, top, left + width, top + dot, dot / 2, dot / 2, paint);
            left += width + gap;
        }
    }
}
