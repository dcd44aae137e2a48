/*
 * Draws one page-style swatch. Its fill colour comes from the PageStyle at the item's position,
 * inside a rounded 20dp rectangle whose border is white normally and blue when pressed or
 * selected. onBind always clears selection, so setChecked, called by the adapter after binding, is
 * what leaves the current style outlined.
 */
package com.evnetia.beenovel.ui.reader;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.utils.ScreenUtils;

/**
 * 页面背景样式
 */
public class PageStyleHolder extends ViewHolderImpl<Drawable> {
    private View mReadBg;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_page_style;
    }

    @Override
    public void initView() {
        mReadBg = findById(R.id.rl_reader_bg);
    }

    @Override
    public void onBind(Drawable value, int pos) {
        // The position indexes PageStyle directly, so a list longer than the enum throws
        // ArrayIndexOutOfBoundsException.
        PageStyle pageStyle = PageStyle.values()[pos];
        int normalStrokeColor = ContextCompat.getColor(getContext(),R.color.white);
        int pressedStrokeColor = ContextCompat.getColor(getContext(),R.color.color_007cff);
        int bgColor = ContextCompat.getColor(getContext(),pageStyle.getBgColor());

        // 创建背景适配器
        GradientDrawable normalDrawable = new GradientDrawable(); // Default state
        normalDrawable.setColor(bgColor);
        normalDrawable.setCornerRadius(ScreenUtils.dpToPx(20));
        normalDrawable.setStroke(ScreenUtils.dpToPx(1), normalStrokeColor);
        normalDrawable.setShape(GradientDrawable.RECTANGLE);

        GradientDrawable checkedDrawable = new GradientDrawable();  // Pressed state
        checkedDrawable.setColor(bgColor);
        checkedDrawable.setCornerRadius(ScreenUtils.dpToPx(20));
        checkedDrawable.setStroke(ScreenUtils.dpToPx(1), pressedStrokeColor);
        checkedDrawable.setShape(GradientDrawable.RECTANGLE);
        // Order matters: the empty state set matches every state, so it goes last or it would hide
        // the pressed and selected borders.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, checkedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, checkedDrawable);
        drawable.addState(new int[]{}, normalDrawable);

        mReadBg.setBackground(drawable);

        // A recycled holder may still be selected from an earlier item, hence the reset.
        mReadBg.setSelected(false);

    }

    public void setChecked() {
        mReadBg.setSelected(true);
    }
}
