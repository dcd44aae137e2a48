/*
 * Bottom-sheet dialog where the reader changes brightness, font size, page-turn mode, background
 * style and auto-subscription, passing each change straight to the shared PageLoader. onCreate
 * sets content, binds views, then runs setUpWindow, initData, initWidget and initClick in that
 * order. initData copies the saved values from the ReadSettingModel singleton into fields, and
 * initWidget shows them in the widgets. Listeners are attached only afterwards, so showing the
 * saved values does not fire them. toggleNightMode recolours the bound views and can only run once
 * onCreate has bound them.
 */
package com.evnetia.beenovel.ui.reader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.utils.BrightnessUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.Arrays;
import java.util.List;

public class ReadSettingDialog extends Dialog {

    @BindView(R.id.sb_brightness)
    SeekBar mSbBrightness;
    @BindView(R.id.tv_font_minus)
    TextView mTvFontMinus;
    @BindView(R.id.tv_font_plus)
    TextView mTvFontPlus;
    @BindView(R.id.rg_page_mode)
    RadioGroup mRgPageMode;
    @BindView(R.id.cb_auto_sub)
    CheckBox cb_auto_sub;
    @BindView(R.id.rb_cover)
    RadioButton mRbCover;
    @BindView(R.id.rb_simulation)
    RadioButton mRbSlide;
    @BindView(R.id.rb_none)
    RadioButton mRbNone;
    @BindView(R.id.rv_bg)
    RecyclerView mRvBg;

    @BindView(R.id.ll_top_view)
    LinearLayout ll_top_view;
    @BindView(R.id.iv_brightness_right)
    ImageView iv_brightness_right;
    @BindView(R.id.iv_brightness_left)
    ImageView iv_brightness_left;

    @BindView(R.id.rl_page_settings)
    RelativeLayout rl_page_settings;

    @BindView(R.id.rl_auto_sub)
    RelativeLayout rl_auto_sub;
    @BindView(R.id.cb_text)
    TextView tv_cb_auto;

    /**
     * Host activity whose window brightness the seek bar changes.
     */
    private Activity mActivity;
    /**
     * Receives every text size, page mode and page style change made here.
     */
    private PageLoader mPageLoader;
    private ReadSettingModel mSettingManager;
    /**
     * Created in setUpAdapter, so initClick must run after it to attach the item click listener.
     */
    private PageStyleAdapterM mPageStyleAdapter;
    //亮度进度
    private int mBrightness;
    //字体大小
    private int mTextSize;
    //翻页效果
    private PageMode mPageMode;
    //背景主题
    private PageStyle mPageStyle;

    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        // Must follow setContentView, because binding looks the views up in the layout that call
        // inflates.
        ButterKnife.bind(this);

        setUpWindow();
        initData();
        // Runs before initClick, so setting the saved progress, checked states and adapter does
        // not trigger brightness changes, event logging or loader calls.
        initWidget();
        initClick();
    }

    /**
     * Both branches set the same views, night using the _n resources and day the _d ones, so
     * either call fully replaces the previous look. The views are assigned only by binding in
     * onCreate, so this must not be called before the dialog is created.
     */
    public void toggleNightMode(boolean isNight) {

        if (isNight) {
            ll_top_view.setBackgroundColor(getContext().getResources().getColor(R.color.nb_read_setting_bg_n));
            iv_brightness_right.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_style_night));
            iv_brightness_left.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_style_light));
            mSbBrightness.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.shape_seek_bar_n));
            mSbBrightness.setThumb(getContext().getResources().getDrawable(R.drawable.ic_scrubber_control_night));
            mTvFontMinus.setBackground(getContext().getResources().getDrawable(R.drawable.shape_border_font_adjust_n));//阅读字体小
            mTvFontMinus.setTextColor(getContext().getResources().getColor(R.color.nb_text_read_settings_n));
            mTvFontPlus.setBackground(getContext().getResources().getDrawable(R.drawable.shape_border_font_adjust_plus_n));//阅读字体大
            mTvFontPlus.setTextColor(getContext().getResources().getColor(R.color.nb_text_read_settings_n));
            tv_cb_auto.setTextColor(getContext().getResources().getColor(R.color.nb_text_read_settings_n));
            mRbCover.setTextColor(getContext().getResources().getColorStateList(R.color.selector_read_setting_text_n));
            mRbSlide.setTextColor(getContext().getResources().getColorStateList(R.color.selector_read_setting_text_n));
            mRbNone.setTextColor(getContext().getResources().getColorStateList(R.color.selector_read_setting_text_n));


            mRgPageMode.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_competion_n));//阅读背景
            rl_page_settings.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_competion_n));//阅读背景
            rl_auto_sub.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_competion_n));//阅读背景
        } else {
            ll_top_view.setBackgroundColor(getContext().getResources().getColor(R.color.nb_read_setting_bg_d));
            iv_brightness_right.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_style_night_disabled));
            iv_brightness_left.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_style_light_disabled));
            mSbBrightness.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.shape_seek_bar_d));
            mSbBrightness.setThumb(getContext().getResources().getDrawable(R.drawable.ic_scrubber_control));
            mTvFontMinus.setBackground(getContext().getResources().getDrawable(R.drawable.shape_border_font_adjust_d));//阅读字体小
            mTvFontMinus.setTextColor(getContext().getResources().getColor(R.color.nb_text_read_settings_d));
            mTvFontPlus.setBackground(getContext().getResources().getDrawable(R.drawable.shape_border_font_adjust_plus_d));//阅读字体大
            mTvFontPlus.setTextColor(getContext().getResources().getColor(R.color.nb_text_read_settings_d));
            tv_cb_auto.setTextColor(getContext().getResources().getColor(R.color.nb_text_read_settings_d));
            mRbCover.setTextColor(getContext().getResources().getColorStateList(R.color.selector_read_setting_text_d));
            mRbSlide.setTextColor(getContext().getResources().getColorStateList(R.color.selector_read_setting_text_d));
            mRbNone.setTextColor(getContext().getResources().getColorStateList(R.color.selector_read_setting_text_d));


            mRgPageMode.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_competion_d));//阅读背景
            rl_page_settings.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_competion_d));//阅读背景
            rl_auto_sub.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shape_competion_d));//阅读背景
        }
    }

    /**
     * Makes the dialog span the screen width, take only the height of its content and sit at the
     * bottom edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Loads the saved settings into fields, which initWidget then reads.
     */
    private void initData() {
        mSettingManager = ReadSettingModel.getInstance();
        //初始化参数
        mBrightness = mSettingManager.getBrightness();
        //如果亮度进度为-1，那么代表没有设置过亮度进度
        if (mBrightness == -1) {
            // Falls back to the screen's current brightness, so the seek bar starts where the
            // display already is.
            mBrightness = BrightnessUtils.getScreenBrightness(mActivity);
        }
        mTextSize = mSettingManager.getTextSize();
        mPageMode = mSettingManager.getPageMode();
        mPageStyle = mSettingManager.getPageStyle();
    }

    private void initWidget() {
        //设置当前亮度
        mSbBrightness.setProgress(mBrightness);
        // The auto-subscription state is read from UsersModel rather than the reading settings.
        cb_auto_sub.setChecked(UsersModel.getInstance().getAutoSubscription());
        //设置当前的模式
        initPageMode();

        //设置背景
        setUpAdapter();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Builds one background swatch per colour resource in a six-column grid, which puts all six
     * swatches on a single row. A clicked position indexes PageStyle.values() directly. For
     * example, position 0 selects values()[0]. This list must therefore keep the enum's
     * declaration order.
     */
    private void setUpAdapter() {
        List<Drawable> drawableList = Arrays.asList(getDrawable(R.color.nb_read_bg_1),
                getDrawable(R.color.nb_read_bg_2),
                getDrawable(R.color.nb_read_bg_3),
                getDrawable(R.color.nb_read_bg_4),
                getDrawable(R.color.nb_read_bg_5),
                getDrawable(R.color.nb_read_bg_night));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        mPageStyleAdapter = new PageStyleAdapterM();
        mRvBg.setLayoutManager(gridLayoutManager);
        mRvBg.setAdapter(mPageStyleAdapter);
        mRvBg.setHasFixedSize(true);
        mPageStyleAdapter.refreshItems(drawableList);
        mPageStyleAdapter.setPageStyleChecked(mPageStyle);
    }

    /**
     * Ticks the radio button that matches the saved mode. A PageMode value that is not listed here
     * leaves every button unchecked.
     */
    private void initPageMode() {
        switch (mPageMode) {
            case SLIDE:
                mRbSlide.setChecked(true);
                break;
            case COVER:
                mRbCover.setChecked(true);
                break;
            case NONE:
                mRbNone.setChecked(true);
                break;
        }
    }

    /**
     * Color resources given to ContextCompat.getDrawable come back as ColorDrawables, which the
     * swatch list uses.
     */
    private Drawable getDrawable(int drawRes) {
        return ContextCompat.getDrawable(getContext(), drawRes);
    }

    private void initClick() {
        //亮度调节
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Applies each new position to the activity's brightness as the thumb moves, so the
            // change is visible at once.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //设置当前 Activity 的亮度
                BrightnessUtils.setBrightness(mActivity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Saves the brightness only when the drag ends, instead of writing on every
            // intermediate value.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //存储亮度的进度条
                int progress = seekBar.getProgress();
                ReadSettingModel.getInstance().setBrightness(progress);
            }
        });

        //字体大小调节
        mTvFontMinus.setOnClickListener((v) -> {
            // The lowest size is 2. For example, at 2 the value drops to 1, is restored to 2, and
            // the method returns without calling the loader.
            mTextSize--;
            if (mTextSize < 2) {
                mTextSize++;
                return;
            }
            mPageLoader.setTextSize(mTextSize);
        });

        //字体大小调节
        mTvFontPlus.setOnClickListener((v) -> {
            // The new value is sent to the loader on each click.
            mTextSize++;
            mPageLoader.setTextSize(mTextSize);
        });

        //翻页效果选择
        mRgPageMode.setOnCheckedChangeListener((group, checkedId) -> {
            PageMode mode;
            switch (checkedId) {
                // The button with id rb_simulation is held in mRbSlide and selects SLIDE.
                case R.id.rb_simulation:
                    mode = PageMode.SLIDE;
                    break;
                case R.id.rb_cover:
                    mode = PageMode.COVER;
                    break;
                case R.id.rb_none:
                    mode = PageMode.NONE;
                    break;
                default:
                    // An unknown checked id falls back to COVER.
                    mode = PageMode.COVER;
            }
            mPageLoader.setPageMode(mode);
        });

        // The position maps straight to PageStyle.values(), so it depends on the swatch order
        // built in setUpAdapter.
        mPageStyleAdapter.setOnItemClickListener((view, position) -> mPageLoader.setPageStyle(PageStyle.values()[position]));

        cb_auto_sub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved either way, but the analytics event is logged only when
                // auto-subscription is turned on.
                UsersModel.getInstance().setAutoSubscription(isChecked);
                if (isChecked)
                    MEventUtils.logEvent(MEventEnums.OpenAutoPayPop);
            }
        });
    }

    //跟随系统调节亮度
    public boolean isBrightFollowSystem() {
        // Returns true whatever the dialog's state.
        return true;
    }
}
