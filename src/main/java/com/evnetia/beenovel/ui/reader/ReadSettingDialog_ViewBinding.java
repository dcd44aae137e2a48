/*
 * Connects the dialog's package-private view fields to the views in its inflated layout. The
 * constructor finds each view by id in the source view, checks its type and assigns it to the
 * matching field. unbind later sets those fields back to null. Each instance serves one binding:
 * unbind clears the target reference first, so a second unbind fails.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class ReadSettingDialog_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind sets it to null. That null also marks the bindings as
     * cleared.
     */
    private ReadSettingDialog target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has a
     * different type, so the layout must contain all fifteen ids.
     */
    public ReadSettingDialog_ViewBinding(ReadSettingDialog target, View source) {
        this.target = target;

        target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'mSbBrightness'", SeekBar.class);
        target.mTvFontMinus = Utils.findRequiredViewAsType(source, R.id.tv_font_minus, "field 'mTvFontMinus'", TextView.class);
        target.mTvFontPlus = Utils.findRequiredViewAsType(source, R.id.tv_font_plus, "field 'mTvFontPlus'", TextView.class);
        target.mRgPageMode = Utils.findRequiredViewAsType(source, R.id.rg_page_mode, "field 'mRgPageMode'", RadioGroup.class);
        target.cb_auto_sub = Utils.findRequiredViewAsType(source, R.id.cb_auto_sub, "field 'cb_auto_sub'", CheckBox.class);
        target.mRbCover = Utils.findRequiredViewAsType(source, R.id.rb_cover, "field 'mRbCover'", RadioButton.class);
        // mRbSlide is bound to rb_simulation, not to an id matching its name.
        target.mRbSlide = Utils.findRequiredViewAsType(source, R.id.rb_simulation, "field 'mRbSlide'", RadioButton.class);
        target.mRbNone = Utils.findRequiredViewAsType(source, R.id.rb_none, "field 'mRbNone'", RadioButton.class);
        target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
        target.ll_top_view = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'll_top_view'", LinearLayout.class);
        target.iv_brightness_right = Utils.findRequiredViewAsType(source, R.id.iv_brightness_right, "field 'iv_brightness_right'", ImageView.class);
        target.iv_brightness_left = Utils.findRequiredViewAsType(source, R.id.iv_brightness_left, "field 'iv_brightness_left'", ImageView.class);
        target.rl_page_settings = Utils.findRequiredViewAsType(source, R.id.rl_page_settings, "field 'rl_page_settings'", RelativeLayout.class);
        target.rl_auto_sub = Utils.findRequiredViewAsType(source, R.id.rl_auto_sub, "field 'rl_auto_sub'", RelativeLayout.class);
        // The TextView field tv_cb_auto is bound to id cb_text.
        target.tv_cb_auto = Utils.findRequiredViewAsType(source, R.id.cb_text, "field 'tv_cb_auto'", TextView.class);
    }

    @Override
    public void unbind() {
        ReadSettingDialog target = this.target;
        // A second unbind call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the dialog no longer holds the views after
        // unbinding.
        target.mSbBrightness = null;
        target.mTvFontMinus = null;
        target.mTvFontPlus = null;
        target.mRgPageMode = null;
        target.cb_auto_sub = null;
        target.mRbCover = null;
        target.mRbSlide = null;
        target.mRbNone = null;
        target.mRvBg = null;
        target.ll_top_view = null;

        target.iv_brightness_right = null;
        target.iv_brightness_left = null;

        target.rl_page_settings = null;
        target.rl_auto_sub = null;
        target.tv_cb_auto = null;
    }
}
