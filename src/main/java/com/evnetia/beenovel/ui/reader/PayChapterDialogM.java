/*
 * Bottom-anchored dialog that offers to unlock one paid chapter. Before show, the caller passes
 * the chapter, its price config and a position through setPayChapter, and sets a listener. Each
 * show then fills the views from those and from UsersModel's balance, premium and
 * auto-subscription state. The pay button does one of two things. When UsersModel.isInvest is true
 * for the chapter's consume count, it dismisses and opens the purchase screen; otherwise it passes
 * the chapter's string id and position to the listener's onPayChapter. The VIP row sends
 * non-premium users to the subscription screen, and the checkbox saves the auto-subscription
 * setting.
 */
package com.evnetia.beenovel.ui.reader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.bean.chapterDetail.DChapterConfig;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

public class PayChapterDialogM extends Dialog {
    @BindView(R.id.iv_batch_close)
    ImageView mIv_batch_close;
    @BindView(R.id.tv_pay_title)
    TextView mTv_pay_title;
    @BindView(R.id.tv_pay_balance)
    TextView mTv_pay_balance;
    @BindView(R.id.tv_pay_price)
    TextView mTv_pay_price;
    @BindView(R.id.tv_vip_open)
    TextView tv_vip_open;
    @BindView(R.id.tv_pay_org_price)
    TextView tv_pay_org_price;
    @BindView(R.id.tv_vip_tip)
    TextView tv_vip_tip;
    @BindView(R.id.btn_pay)
    Button mBtn_pay;
    @BindView(R.id.ll_batch_content)
    RelativeLayout ll_batch_content;
    @BindView(R.id.cb_auto)
    CheckBox cb_auto;

    @BindView(R.id.btn_vip_open)
    RelativeLayout btn_vip_open;

    /**
     * Receives content-area taps and unlock requests; it may stay null, and each call site checks
     * it first.
     */
    private ReadViewActivity.OnPayChangeListener mPayListener;
    /**
     * Passed back unchanged with onPayChapter; it is 0 until setPayChapter sets it.
     */
    private int mPos = 0;

    /**
     * Both must be set by setPayChapter before show, since updateView and the pay click read them
     * directly.
     */
    private DChaptersBean mCurChapter = null;
    private DChapterConfig mBean = null;

    public PayChapterDialogM(Activity context) {
        super(context, R.style.ReaderBottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_chapter);
        // Binding must come before initListener, which uses the bound views; until it runs the
        // view fields are null.
        ButterKnife.bind(this);

        setUpWindow();

        // Paints the platform title divider white.
        dialogTitleLineColor(this, getContext().getResources().getColor(R.color.white));

        initListener();
    }

    /**
     * Makes the dialog span the screen width, fit its content in height and sit at the bottom
     * edge.
     */
    private void setUpWindow() {
        final Window window = getWindow();

        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }


    public static final void dialogTitleLineColor(Dialog dialog, int color) {
        // The fully qualified name with null type and package resolves the platform's titleDivider
        // id, which is then looked up in this dialog.
        int dividerID = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerID);
        divider.setBackgroundColor(color);
    }


    @Override
    public void show() {
        super.show();
        // Refresh after super.show, because the first show runs onCreate, which binds the views;
        // refreshing earlier would find them null and return early. Refreshing on every show also
        // picks up a new chapter or balance.
        updateView();
    }

    /**
     * 设置需要付费的章节
     * @param curChapter 当前阅读的章节
     */
    public void setPayChapter(DChaptersBean curChapter, DChapterConfig bean, int pos) {
        mCurChapter = curChapter;
        mBean = bean;
        mPos = pos;
    }

    public void setOnPayChangeListener(ReadViewActivity.OnPayChangeListener mPayListener) {
        this.mPayListener = mPayListener;
    }

    @SuppressLint("SetTextI18n")
    public void updateView() {
        // Before onCreate has bound the views, or after unbind, there is nothing to fill.
        if (mTv_pay_title == null) {
            return;
        }
        cb_auto.setChecked(UsersModel.getInstance().getAutoSubscription());
        mTv_pay_title.setText(mCurChapter.getTitle());
        // Price text is the consume count, a space and the coin unit, so a count of 30 shows "30 "
        // followed by the unit string.
        mTv_pay_price.setText(mBean.getConsumeCount() + " " + getContext().getResources().getString(R.string.pay_coin_unit));
        mTv_pay_balance.setText(UsersModel.getInstance().getTextBalance(getContext()));

        tv_pay_org_price.setText(mBean.getOriginConsumeCount() + " " + getContext().getResources().getString(R.string.pay_coin_unit));


        // Uses the same test as the pay click, so the label matches what a tap will do: top-up
        // when true, unlock otherwise.
        if(UsersModel.getInstance().isInvest(mBean.getConsumeCount())) {
            mBtn_pay.setText(getContext().getResources().getString(R.string.pay_top_up));

        }else {
            mBtn_pay.setText(getContext().getResources().getString(R.string.pay_unlock));

        }


        // Premium users also see the original price, struck through, and the VIP tip; for others
        // both are GONE and take no layout space.
        if(UsersModel.getInstance().isPremium()) {
            tv_vip_open.setTextColor(getContext().getResources().getColor(R.color.pay_button_text));
            tv_vip_open.setText(getContext().getResources().getString(R.string.vip_active));


            btn_vip_open.setBackground( getContext().getResources().getDrawable(R.drawable.vip_btn_bg_on));



            mBtn_pay.setBackground( getContext().getResources().getDrawable(R.drawable.pay_btn_bg_vip));
            mBtn_pay.setTextColor(getContext().getResources().getColor(R.color.pay_button_text));

            tv_vip_tip.setVisibility(View.VISIBLE);
            tv_pay_org_price.setVisibility(View.VISIBLE);
        }else {
            tv_vip_open.setTextColor(getContext().getResources().getColor(R.color.pay_button_text));
            tv_vip_open.setText(getContext().getResources().getString(R.string.vip_open));

            btn_vip_open.setBackground( getContext().getResources().getDrawable(R.drawable.vip_btn_bg_off));

            tv_vip_tip.setVisibility(View.GONE);
            tv_pay_org_price.setVisibility(View.GONE);

            mBtn_pay.setBackground( getContext().getResources().getDrawable(R.drawable.pay_btn_bg));
            mBtn_pay.setTextColor(getContext().getResources().getColor(R.color.pay_button_text));
        }

    }


    private void initListener() {
        // Strike-through is added to the paint's flags, which keep anti-aliasing.
        tv_pay_org_price.getPaint().setFlags(tv_pay_org_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mIv_batch_close.setOnClickListener(v -> dismiss());
        // Tapping the content area reports onPayChange and leaves the dialog open.
        ll_batch_content.setOnClickListener(v -> {
            if(mPayListener != null) {
                mPayListener.onPayChange();
            }
        });

        btn_vip_open.setOnClickListener(v -> {
            // For premium users the VIP row does nothing.
            if(UsersModel.getInstance().isPremium()) {
                return;
            }
            // The dialog closes before the subscription screen starts.
            dismiss();
            SubscribeActivity.startActivity(getContext());
        });

        mBtn_pay.setOnClickListener(v -> {
            // The test is repeated at tap time, so a balance change after updateView is honoured;
            // only the top-up path dismisses here.
            if(UsersModel.getInstance().isInvest(mBean.getConsumeCount())) {
                dismiss();
                MPurchaseActivity.startActivity(getContext());
            }else {
                if((mPayListener != null)) {
                    mPayListener.onPayChapter(mCurChapter.getStringId(), mPos);
                }
            }
        });

        cb_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every change is saved, but only switching it on is logged as an event. updateView
                // setting the saved value is no change.
                if (b == UsersModel.getInstance().getAutoSubscription()) {
                    return;
                }
                UsersModel.getInstance().setAutoSubscription(b);
                if(b) {
                    MEventUtils.logEvent(MEventEnums.OpenAutoPaySet);
                }
            }
        });
    }
}
