/*
 * Binds one option row from a batch config: its title, an optional percent-off label worked out
 * from the config's discount, and a rounded white background whose border changes when the row is
 * pressed or selected. onBind always resets the row to unselected with the default icon. The
 * adapter must therefore call setChecked after binding to mark the chosen row, which switches the
 * border and the icon. Premium users get a different border colour for the pressed and selected
 * states.
 */
package com.evnetia.beenovel.ui.reader;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookOrder.DBatchConfigBean;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.utils.ScreenUtils;

public class BatchStyleHolder extends ViewHolderImpl<DBatchConfigBean> {

    private RelativeLayout mReadBg;
    private TextView mTvDiscount;
    private TextView mTvName;
    private ImageView iv_batch_item;
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_batch_style;
    }

    @Override
    public void initView() {
        mReadBg = findById(R.id.rl_reader_bg);
        mTvName = findById(R.id.tv_reader_name);
        mTvDiscount = findById(R.id.tv_reader_desc);
        iv_batch_item = findById(R.id.iv_batch_item);
    }

    @Override
    public void onBind(DBatchConfigBean value, int pos) {
                // When the discount is hidden, the label is blanked and removed from the layout.
                // Otherwise isIntDiscount picks the integer or the float field, which is turned
                // into percent off for the format string.
                if (!value.isShowDiscount()) {
                    mTvDiscount.setText(" ");
                    mTvDiscount.setVisibility(View.GONE);
                } else {
                    mTvDiscount.setVisibility(View.VISIBLE);
                    if (value.isIntDiscount()) {
                        mTvDiscount.setText(String.format(getContext().getResources().getString(R.string.nb_solo_page_off), intDiscountToPercentOff(value.getDiscount())));
                    } else {
                        mTvDiscount.setText(String.format(getContext().getResources().getString(R.string.nb_solo_page_off), floatDiscountToPercentOff(value.getFDiscount())));
                    }
                }
        int normalStrokeColor = ContextCompat.getColor(getContext(),R.color.color_aaaaaa);
        int pressedStrokeColor = ContextCompat.getColor(getContext(),R.color.color_007cff);
        int bgColor = ContextCompat.getColor(getContext(),R.color.white);

        // Only the pressed and selected border differs for premium users; the normal border stays
        // the same.
        if (UsersModel.getInstance().isPremium()) {
            mTvDiscount.setTextColor(getContext().getResources().getColor(R.color.color_365634));
            pressedStrokeColor = ContextCompat.getColor(getContext(), R.color.color_b3b3b3);
        } else {
            mTvDiscount.setTextColor(getContext().getResources().getColor(R.color.color_365634));
        }
        mTvName.setText(value.getTitle());
        // 创建背景适配器
        GradientDrawable normalDrawable = new GradientDrawable(); // Default state
        normalDrawable.setColor(bgColor);
        normalDrawable.setCornerRadius(ScreenUtils.dpToPx(8));
        normalDrawable.setStroke(ScreenUtils.dpToPx(1), normalStrokeColor);
        normalDrawable.setShape(GradientDrawable.RECTANGLE);

        GradientDrawable checkedDrawable = new GradientDrawable();  // Pressed state
        checkedDrawable.setColor(bgColor);
        checkedDrawable.setCornerRadius(ScreenUtils.dpToPx(8));
        checkedDrawable.setStroke(ScreenUtils.dpToPx(1), pressedStrokeColor);
        checkedDrawable.setShape(GradientDrawable.RECTANGLE);
        // States are matched in the order they are added and the first match wins. The empty state
        // set matches everything, so it must be added last or the pressed and selected borders
        // would never show.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, checkedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, checkedDrawable);
        drawable.addState(new int[]{}, normalDrawable);

        mReadBg.setBackground(drawable);
        // Rows are recycled, so selection is cleared here and only setChecked turns it back on.
        mReadBg.setSelected(false);

        iv_batch_item.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab_bg_d));

    }

    /**
     * Marks this row as chosen; it must run after onBind, which would otherwise undo it.
     */
    public void setChecked() {
        mReadBg.setSelected(true);
        iv_batch_item.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab_bg_n));
    }

    /*返回 百分之多少折扣*/
    private int floatDiscountToPercentOff(float dis) {
        // For example 8.5 gives (10 - 8.5) * 10 = 15, and 8.75 gives 12.5, which the int cast
        // truncates to 12.
        return (int)(((10 - dis) * 10));
    }
    /*返回 百分之多少折扣*/
    private int intDiscountToPercentOff(int dis) {
        // For example 8 gives (10 - 8) * 10 = 20; a value above 10 yields a negative number.
        return (10 - dis) * 10;
    }
}
