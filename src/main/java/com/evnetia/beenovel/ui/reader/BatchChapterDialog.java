/*
 * Bottom-sheet dialog that sells a range of chapters in one order, compares the price with the
 * user's balance, and can then download the bought chapters one at a time. show asks the presenter
 * for the batch options of mChapterId. onBatchConfigResult fills the option list and requests the
 * first option's details, and onBatchItemConfigResult stores the chosen range and price. The pay
 * button then opens top-up, downloads at once when the price is zero, or posts an order whose
 * result marks chapters paid. mPos, mSize and mCurrentPos hold the range start, its length and the
 * download cursor, and a visible pb_loading means a request is pending.
 */
package com.evnetia.beenovel.ui.reader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.bean.bookOrder.BatchConfigText;
import com.evnetia.beenovel.bean.bookOrder.DBatchConfigBean;
import com.evnetia.beenovel.bean.bookOrder.DBatchItemConfigBean;
import com.evnetia.beenovel.bean.bookOrder.DBatchOrderBean;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;
import com.evnetia.beenovel.model.BookRepositoryModel;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.presenter.ReadBatchPresenter;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ToastUtils;

import java.text.NumberFormat;
import java.util.List;

public class BatchChapterDialog extends Dialog {
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.tv_batch_pay)
    TextView tv_batch_pay;
    @BindView(R.id.btn_vip_open)
    RelativeLayout btn_vip_open;
    @BindView(R.id.ll_batch_des)
    LinearLayout ll_batch_des;
    @BindView(R.id.tv_batch_item_price_z)
    TextView tv_batch_item_price_z;
    @BindView(R.id.tv_vip_open)
    TextView tv_vip_open;
    @BindView(R.id.tv_batch_item_chapter_content)
    TextView mTv_batch_item_chapter_content;
    @BindView(R.id.tv_batch_item_balance_o)
    TextView mTv_batch_item_balance_o;
    @BindView(R.id.tv_batch_des)
    TextView mTv_batch_des;
    @BindView(R.id.tv_batch_item_price_o)
    TextView mTv_batch_item_price_o;
    @BindView(R.id.iv_batch_close)
    ImageView mIv_batch_close;
    @BindView(R.id.rv_batch_options)
    RecyclerView mRvBatchOptions;
    @BindView(R.id.rl_start_sub)
    RelativeLayout rl_start_sub;
    @BindView(R.id.cb_auto_download)
    CheckBox cb_auto_download;
    /**
     * Sends every network request of this dialog; the public on...Result and onError methods take
     * the answers.
     */
    ReadBatchPresenter mBatchBuyPresenter;
    /**
     * Options from the last config result, indexed by the adapter position passed to
     * requestItemConfig.
     */
    private List<DBatchConfigBean> mBatchBeanList;
    private BatchStyleAdapter mBatchStyleAdapter;
    private List<DChaptersBean> mBookChapterList;
    /**
     * Null until an option's details arrive; while null, the pay button only asks the user to
     * choose an option.
     */
    private DBatchItemConfigBean mCurItemBean = null;
    private ReadViewActivity.OnBatchStateListener mPayListener = null;
    /**
     * First chapter index of the range. setCurChapter sets it to the chapter after the current
     * one, and later server results replace it.
     */
    private int mPos = 0;
    private int mSize = 0;
    /**
     * Download cursor: the next list index startDownload looks at, kept between mPos and mPos +
     * mSize.
     */
    private int mCurrentPos = 0;
    /**
     * True when the balance cannot cover the price, so the pay button opens the top-up screen
     * instead of ordering.
     */
    private boolean mIsJustPay = false;
    private long mChapterId = 0L;
    private String mBookID = null;

    public BatchChapterDialog(Activity context, ReadBatchPresenter batchBuyPresenter) {
        super(context, R.style.ReaderBottomDialog);
        this.mBatchBuyPresenter = batchBuyPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the views exist. initView must come
        // before initListener, which attaches a click listener to the adapter that initView
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_batch_chapter);
        ButterKnife.bind(this);
        setUpWindow();
        dialogTitleLineColor(this, getContext().getResources().getColor(R.color.white));
        initView();
        initListener();
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so the views are bound before startLoading
        // and updateView touch them.
        super.show();
        startLoading(true);
        // updateView hides pb_loading and rewrites the pay label. The bar is therefore shown again
        // below, while the controls stay disabled from startLoading.
        updateView();
        if (this.mBatchBuyPresenter != null) {
            this.pb_loading.setVisibility(View.VISIBLE);
            this.mBatchBuyPresenter.getBatchConfig(this.mChapterId);
        }
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The dialog keeps along the bottom edge, at full width.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
    }

    /**
     * Colors the platform title divider, which is looked up by its resource name at run time.
     */
    public static final void dialogTitleLineColor(Dialog dialog, int color) {
        Resources resources = dialog.getContext().getResources();
        int dividerId = resources.getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(color);
    }

    public void setBatchStateListener(ReadViewActivity.OnBatchStateListener listener) {
        this.mPayListener = listener;
    }

    public void setChapterList(List<DChaptersBean> chaptersBeans) {
        this.mBookChapterList = chaptersBeans;
    }

    public void setCurChapter(int position, long chapterId, String bookId) {
        // Position 4 gives mPos 5, so requestItemConfig sends the id of the chapter after the
        // current one.
        this.mPos = position + 1;
        this.mBookID = bookId;
        mChapterId = chapterId;
    }

    private void initView() {
        // The original price reads as crossed out next to the discounted one.
        this.mTv_batch_item_price_o.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        updateView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Created here and not in the field initializer; initListener and clearState rely on it
        // being set once onCreate has run.
        mBatchStyleAdapter = new BatchStyleAdapter();
        this.mRvBatchOptions.setLayoutManager(manager);
        this.mRvBatchOptions.setAdapter(this.mBatchStyleAdapter);
    }

    public void updateView() {
        // ButterKnife fields stay null until onCreate binds them, so calls before the first show
        // change nothing.
        if (this.mTv_batch_item_balance_o == null) {
            return;
        }
        this.pb_loading.setVisibility(View.GONE);
        int total = UsersModel.getInstance().getTotalBalance();
        this.mTv_batch_item_balance_o.setText(UsersModel.getInstance().getTextBalance(getContext()));
        // With an option chosen, the balance is checked against its discounted price: balance 30
        // and price 50 give the top-up label. With no option chosen, only a zero balance gives it.
        if (this.mCurItemBean != null) {
            if (total < this.mCurItemBean.getDiscountResourceCount()) {
                this.tv_batch_pay.setText(getContext().getResources().getString(R.string.pay_top_up));
                this.mIsJustPay = true;
            } else {
                this.tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_buy));
                this.mIsJustPay = false;
            }
        } else if (total == 0) {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.pay_top_up));
            this.mIsJustPay = true;
        } else {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_buy));
            this.mIsJustPay = false;
        }
        if (UsersModel.getInstance().isPremium()) {
            this.tv_vip_open.setTextColor(getContext().getResources().getColor(R.color.pay_button_text));
            this.tv_vip_open.setText(getContext().getResources().getString(R.string.vip_active));
            this.btn_vip_open.setBackground(getContext().getResources().getDrawable(R.drawable.vip_btn_bg_on));
            this.rl_start_sub.setBackground(getContext().getResources().getDrawable(R.drawable.pay_btn_bg_vip));
            this.tv_batch_pay.setTextColor(getContext().getResources().getColor(R.color.pay_button_text));
        } else {
            this.tv_vip_open.setTextColor(getContext().getResources().getColor(R.color.pay_button_text));
            this.tv_vip_open.setText(getContext().getResources().getString(R.string.vip_open));
            this.btn_vip_open.setBackground(getContext().getResources().getDrawable(R.drawable.vip_btn_bg_off));
            this.rl_start_sub.setBackground(getContext().getResources().getDrawable(R.drawable.pay_btn_bg));
            this.tv_batch_pay.setTextColor(getContext().getResources().getColor(R.color.pay_button_text));
        }
    }

    private void initListener() {
        this.mIv_batch_close.setOnClickListener(v -> {
            clearState();
            dismiss();
        });
        this.btn_vip_open.setOnClickListener(v -> {
            // A visible progress bar means a request is pending, and clicks are ignored until it
            // finishes.
            if (this.pb_loading.getVisibility() == View.VISIBLE) {
                return;
            }
            // Premium users get no action; others leave the dialog for the subscription screen.
            if (UsersModel.getInstance().isPremium()) {
                return;
            } else {
                dismiss();
                SubscribeActivity.startActivity(getContext());
            }
        });
        this.mBatchStyleAdapter.setOnItemClickListener((view, pos) -> {
            requestItemConfig(pos, view);
        });
        this.rl_start_sub.setOnClickListener(v -> {
            if (this.mIsJustPay) {
                MPurchaseActivity.startActivity(getContext());
            } else if (mCurItemBean == null) {
                showMsg(R.string.batch_choose);
            } else {
                // A zero price skips the order. mPos, mSize and mCurrentPos were already set by
                // onBatchItemConfigResult, so the download covers the range shown.
                if (this.mCurItemBean.getDiscountResourceCount() == 0) {
                    MEventUtils.logEvent(MEventEnums.batchDownload, "type", "3");
                    startDownload();
                    return;
                }
                // The order result arrives in onBatchOrderResult, or in onError on failure.
                startLoading(false);
                this.mBatchBuyPresenter.postBatchOrder(mCurItemBean.getStringId(), mCurItemBean.getCode());
            }
        });
    }

    private void requestItemConfig(int pos, View view) {
        // Ignored while another request is pending, which also blocks double taps on options.
        if (this.pb_loading.getVisibility() == View.VISIBLE) {
            return;
        }
        // Clearing the choice first means the pay button asks for a choice until the new details
        // arrive.
        this.mCurItemBean = null;
        // mPos must index the chapter list. After the first details arrive, mPos is the server's
        // start index and no longer the chapter after the current one.
        if (this.mBatchBuyPresenter != null && this.mBookChapterList != null && this.mBookChapterList.size() > mPos) {
            DBatchConfigBean bean = this.mBatchBeanList.get(pos);
            DChaptersBean chapter = this.mBookChapterList.get(mPos);
            startLoading(true);
            this.mBatchBuyPresenter.getBatchItemConfig(chapter.getStringId(), bean.getCode());
        }
    }

    // Marks every chapter of the purchased range as paid.
    private void updateChapterState(int startIndex, int count) {
        // Start 10 and count 5 mark indices 10 to 14. Indices past the list end are skipped.
        int end = startIndex + count;
        // Also resets the range and puts the download cursor at its start, so a following
        // startDownload begins at startIndex.
        this.mSize = count;
        this.mCurrentPos = startIndex;
        for (int i = startIndex; i < end && i < this.mBookChapterList.size(); i++) {
            this.mBookChapterList.get(i).setPayState(1);
        }
    }

    private void showMsg(int resId) {
        ToastUtils.showToast(getContext().getResources().getString(resId));
    }

    /**
     * Turns the zero-based start into a one-based range: start 10 and size 5 show 11 to 15.
     */
    private String getBatchText(int chapterIndex, int maxSize) {
        return String.format(getContext().getResources().getString(R.string.batch_chapter_range), chapterIndex + 1, chapterIndex + maxSize);
    }

    /**
     * Disables every control and shows the bar. isBatchConfig picks the loading text over the
     * ordering text.
     */
    private void startLoading(boolean isBatchConfig) {
        this.mTv_batch_des.setVisibility(View.GONE);
        this.mIv_batch_close.setEnabled(false);
        this.rl_start_sub.setEnabled(false);
        this.pb_loading.setVisibility(View.VISIBLE);
        this.mRvBatchOptions.setEnabled(false);
        this.btn_vip_open.setEnabled(false);
        if (isBatchConfig) {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_loading));
        } else {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_ordering));
        }
    }

    /**
     * The label depends only on whether the balance is zero. Callers that need the price-based
     * label set it after this call.
     */
    private void stopLoading() {
        this.mTv_batch_des.setVisibility(View.VISIBLE);
        this.mIv_batch_close.setEnabled(true);
        this.rl_start_sub.setEnabled(true);
        this.pb_loading.setVisibility(View.GONE);
        this.mRvBatchOptions.setEnabled(true);
        this.btn_vip_open.setEnabled(true);
        if (UsersModel.getInstance().getTotalBalance() == 0) {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.pay_top_up));
        } else {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_buy));
        }
    }

    public void onBatchConfigResult(BatchConfigText bean) {
        // The same response also refreshes the stored balances and VIP state, which updateView
        // then reads.
        this.mBatchBeanList = bean.getConfig();
        UsersModel.getInstance().setBeans(bean.getCouponBalance());
        UsersModel.getInstance().setBalance(bean.getBidBalance());
        UsersModel.getInstance().checkUpdateVIP(bean.getVip());
        this.mBatchStyleAdapter.refreshItems(this.mBatchBeanList);
        updateView();
        // stopLoading must run before requestItemConfig, or its pending-request check would see
        // the bar and return.
        stopLoading();
        if (this.mBatchBeanList.size() == 0) {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_no_option));
            this.rl_start_sub.setEnabled(false);
        } else {
            this.rl_start_sub.setEnabled(true);
            // Requests option 0, the row the adapter marks as checked by default.
            requestItemConfig(0, null);
        }

    }

    public void onError(int type) {
        stopLoading();
        // stopLoading shows the description, and it is hidden again here; handleDataFail reacts to
        // the error type.
        this.mTv_batch_des.setVisibility(View.GONE);
        ParentActivity.handleDataFail(getContext(), type);
    }

    public void onBatchItemConfigResult(DBatchItemConfigBean bean) {
        this.mCurItemBean = bean;
        stopLoading();
        // The server's start index and size replace the range, and the download cursor returns to
        // its start.
        this.mPos = bean.getStartIndex();
        this.mSize = bean.getSize();
        this.mCurrentPos = this.mPos;
        this.mTv_batch_item_chapter_content.setText(getBatchText(bean.getStartIndex(), bean.getSize()));
        this.mTv_batch_item_price_o.setText(getItemText(bean.getOriginResourceCount()));
        this.tv_batch_item_price_z.setText(getItemText(bean.getDiscountResourceCount()));
        // Options without a discount hide the crossed-out original price.
        if (bean.isNoOFF()) {
            this.mTv_batch_item_price_o.setVisibility(View.GONE);
        } else {
            this.mTv_batch_item_price_o.setVisibility(View.VISIBLE);
        }
        // Same rule as updateView: a balance below the discounted price switches the button to
        // top-up.
        if (UsersModel.getInstance().getTotalBalance() < bean.getDiscountResourceCount()) {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.pay_top_up));
            this.mIsJustPay = true;
        } else {
            this.tv_batch_pay.setText(getContext().getResources().getString(R.string.batch_buy));
            this.mIsJustPay = false;
        }
        // Shows the option details block in place of the placeholder description.
        this.ll_batch_des.setVisibility(View.VISIBLE);
        this.mTv_batch_des.setVisibility(View.GONE);
    }

    public void onBatchOrderResult(DBatchOrderBean bean) {
        UsersModel.getInstance().setBeans(bean.getCouponBalance());
        UsersModel.getInstance().setBalance(bean.getBidBalance());
        // The range comes from the order response, so the listener and the download use the
        // chapters actually bought.
        mPos = bean.getChapterIndex();
        this.mCurrentPos = mPos;
        mSize = bean.getSize();
        updateChapterState(mPos, bean.getSize());
        // With auto download on, the loading state stays and finishDownload later notifies the
        // listener and dismisses. Otherwise that happens right away.
        if (this.cb_auto_download.isChecked()) {
            MEventUtils.logEvent(MEventEnums.batchDownload, "type", "2");
            this.startDownload();
        } else {
            showMsg(R.string.batch_bought);
            clearState();
            stopLoading();
            if (this.mPayListener != null) {
                this.mPayListener.onUpdateState(this.mPos, bean.getSize());
            }
            dismiss();
        }
    }

    @SuppressLint({"SetTextI18n"})
    public void startDownload() {
        // Stops once the cursor passes the list end or the range end: with mPos 10 and mSize 5,
        // the loop ends at index 15.
        if (this.mCurrentPos >= mBookChapterList.size() || this.mCurrentPos >= mPos + mSize) {
            this.finishDownload();
            return;
        }
        // Skip chapters that are already cached locally
        DChaptersBean chaptersBean = null;
        // Moves mCurrentPos forward past chapters of the bought range already cached for this book.
        for (int i = this.mCurrentPos; i < Math.min(mPos + mSize, mBookChapterList.size()); i++) {
            if (!BookRepositoryModel.isChapterCached(mBookID, mBookChapterList.get(i).getStringId())) {
                chaptersBean = mBookChapterList.get(i);
                this.mCurrentPos = i;
                break;
            }
        }
        // Every remaining chapter of the range is already cached, so nothing is left to fetch.
        if (chaptersBean == null) {
            this.finishDownload();
            return;
        }
        // Moving the cursor past the chapter about to be requested counts it as done: mPos 10,
        // mSize 5 and index 12 give cursor 13 and (13 - 10) / 5 = 0.6.
        this.mCurrentPos++;
        float percentage = ((float) (this.mCurrentPos - this.mPos)) / mSize;
        if (percentage > 1) {
            percentage = 1f;
        }
        String orderText = this.getContext().getResources().getString(R.string.batch_downloading);
        NumberFormat nt = NumberFormat.getPercentInstance();
        // With no fraction digits, 0.6 prints as 60 percent in the locale's own format.
        nt.setMaximumFractionDigits(0);
        this.pb_loading.setVisibility(View.VISIBLE);
        this.tv_batch_pay.setText(orderText + nt.format(percentage));
        // If this request fails, onError stops loading and finishDownload never runs.
        this.mBatchBuyPresenter.getChapter_detail(chaptersBean.getStringId());
    }

    private void finishDownload() {
        // Reports the whole bought range and then the end of the download before closing, so the
        // reader can refresh chapter states.
        if (this.mPayListener != null) {
            this.mPayListener.onUpdateState(this.mPos, mSize);
        }
        if (this.mPayListener != null) {
            this.mPayListener.onFinishDownload();
        }
        showMsg(R.string.batch_download_done);
        clearState();
        stopLoading();
        dismiss();
    }

    public void onBatchChapterDetail(DChapterDetail result) {
        // The detail itself is not used here; each answer only advances the download loop.
        this.startDownload();
    }

    /**
     * Null checks let this run before onCreate has bound the views. The option list is kept; only
     * the selection and the detail display are reset.
     */
    public void clearState() {
        this.mCurItemBean = null;
        if (this.ll_batch_des != null) {
            this.ll_batch_des.setVisibility(View.GONE);
        }
        if (this.mTv_batch_des != null) {
            this.mTv_batch_des.setVisibility(View.VISIBLE);
        }
        if (null != this.mBatchStyleAdapter) {
            this.mBatchStyleAdapter.clearState();
            this.mBatchStyleAdapter.notifyDataSetChanged();
        }
    }

    private String getItemText(int coin) {
        // 50 gives "50" followed by a space and the coin unit.
        return coin + " " + getContext().getResources().getString(R.string.pay_coin_unit);
    }

    @Override
    public void dismiss() {
        // Every close path, including finishDownload and the close icon, resets the selection
        // through this override.
        clearState();
        super.dismiss();
    }
}
