/*
 * Shows the daily check-in dialog: a four-column grid of check-in days, a button whose look and
 * action depend on today's entry and the user's login and premium state, a tip checkbox whose
 * state is persisted, a close button and a link to the subscription screen. The injected presenter
 * is attached in initObjectData and detached in onDetach. Data comes in through onShowGiftCenter,
 * which copies the day list into the list the adapter already holds and then restyles the button.
 * A check-in goes out through getDailyCheck and comes back in onDailyCheckResult, which stores the
 * new balances and asks for fresh gift-centre data.
 */
package com.evnetia.beenovel.ui.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseFragmentDialog;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.newUser.DNewUserGiftBean;
import com.evnetia.beenovel.bean.wealCenter.DCheckInBean;
import com.evnetia.beenovel.bean.wealCenter.DDailyCheckBean;
import com.evnetia.beenovel.bean.wealCenter.DGiftCenterBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.WelfareContract;
import com.evnetia.beenovel.network.presenter.WelfarePresenter;
import com.evnetia.beenovel.ui.activity.LoginActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.evnetia.beenovel.ui.adapter.MCheckInAdapter;
import com.evnetia.beenovel.utils.ScreenUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MCheckInDialog extends MBaseFragmentDialog implements WelfareContract.View {

    @BindView(R.id.recyclerview_checkin_days)
    RecyclerView recyclerview_checkin_days;

    @BindView(R.id.tv_check_in_button)
    TextView tv_check_in_button;

    @Inject
    WelfarePresenter mPresenter;

    @BindView(R.id.cb_tip)
    CheckBox cb_tip;
    @BindView(R.id.iv_close_dialog)
    ImageView iv_close_dialog;
    @BindView(R.id.rl_open_vip_tip_button)
    RelativeLayout rl_open_vip_tip_button;

    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced;
     * the adapter shows the new days once notified.
     */
    private List<DCheckInBean> checkInBeans = new ArrayList<>();

    private MCheckInAdapter checkInAdapter;

    /**
     * Shown while a check-in request is pending; the failure path, the result path and updateState
     * all dismiss it.
     */
    private LoadingProgressDialog mLoadingDialog;

    /**
     * Handed to the adapter as its item-click handler; tapping a day does nothing.
     */
    class MCheckInClickListener implements OnRvItemClickListener<DCheckInBean> {
        @Override
        public void onItemClick(View view, int postion, DCheckInBean beans) {

        }
    }

    /**
     * Sizes the dialog to the screen width less 42 dp and clears the default window background;
     * outside taps never close it.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        int px = ScreenUtils.dpToPx(42);
        windowparams.width = ScreenUtils.getScreenWidth() - px;
        window.setAttributes(windowparams);

        // Key events are not consumed by the dialog
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * Builds the home component over the app component and injects mPresenter; until this runs the
     * presenter field is null.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void attachView() {
        setCancelable(false);
    }


    /**
     * Redraws the grid on return to the screen, skipping it if initView has not yet created the
     * adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (checkInAdapter != null)
            checkInAdapter.notifyDataSetChanged();
    }

    @Override
    public void initObjectData() {
        mPresenter.attach(this);
    }

    /**
     * Builds the view state before any data arrives. The grid gets a four-column layout, so seven
     * days would show as rows of four and three. While dgBean is still null, the closing
     * updateState call only refreshes the empty grid and leaves the button as laid out.
     */
    @Override
    public void initView() {
        recyclerview_checkin_days.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getLifecycleActivity(), 4);
        recyclerview_checkin_days.setLayoutManager(manager);
        checkInAdapter = new MCheckInAdapter(mContext, checkInBeans, new MCheckInClickListener());
        recyclerview_checkin_days.setAdapter(checkInAdapter);
        recyclerview_checkin_days.setHasFixedSize(true);

        mLoadingDialog = new LoadingProgressDialog(getContext());

        tv_check_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to log in. For a logged-in user whose entry for today is already
                // checked, no request is sent, so the button does not issue a second check-in.
                if(!UsersModel.getInstance().isLogin())
                    LoginActivity.startActivity(getLifecycleActivity());
                else {
                    // Already checked in today: nothing to do
                    for (DCheckInBean bean : checkInBeans) {
                        if (bean.isToday()) {
                            if (bean.isHasCheck())
                                return;
                        }
                    }
                    mLoadingDialog.show();
                    mPresenter.getDailyCheck();
                }
            }
        });

        setCancelable(false);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_open_vip_tip_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SubscribeActivity.startActivity(getContext());
            }
        });

        // The checkbox starts from the saved "Check_tips" value, false when unset, and writes
        // every change back under the same key.
        cb_tip.setChecked(SharedPrefUtil.getInstance().getBoolean("Check_tips", false));
        cb_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefUtil.getInstance().putBoolean("Check_tips", isChecked);
            }
        });

        updateState();
    }


    /**
     * Pairs with the attach in initObjectData.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null)
            mPresenter.detach();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_check_in;
    }

    @Override
    public void onDataSuccess() {

    }

    /**
     * Ends the loading indicator before passing the error code to the shared failure handler.
     */
    @Override
    public void onDataFail(int errorCode) {
        if(mLoadingDialog!=null)
            mLoadingDialog.dismiss();
        ParentActivity.handleDataFail(mContext, errorCode);
    }

    @Override
    public void onShowGiftCenter(MResponse<DGiftCenterBean> data) {
        setCheckData(data.getData());
        updateState();
    }

    private DGiftCenterBean dgBean;
    /**
     * Keeps the whole response for updateState and copies its day list into checkInBeans; a null
     * list leaves the grid empty. The bean itself must not be null, as its list is read straight
     * away.
     */
    public void setCheckData(DGiftCenterBean bean) {
        dgBean = bean;
        checkInBeans.clear();
        List<DCheckInBean> dailyCheckList = dgBean.getDailyCheckList();
        if (dailyCheckList != null)
            checkInBeans.addAll(dailyCheckList);
    }

    /**
     * Requires the adapter from initView. Each entry marked as today sets the button. An entry
     * already checked shows the done style. Otherwise a valid present shows the make-up text, a
     * non-premium user gets the check-in-now text, and a premium user gets the VIP style and
     * colour. If several entries are marked as today, the last one decides; with no entry for
     * today the button is left as it was.
     */
    public void updateState() {
        if(mLoadingDialog!=null)
            mLoadingDialog.dismiss();
        checkInAdapter.notifyDataSetChanged();
        if(dgBean == null) return;
        List<DCheckInBean> dailyCheckList = dgBean.getDailyCheckList();
        if(dailyCheckList == null) return;
        for (DCheckInBean bean : dailyCheckList) {
            if (bean.isToday()) {
                if (bean.isHasCheck()) {
                    tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.check_in_btn_done));
                    tv_check_in_button.setTextColor(getResources().getColor(R.color.check_in_text));
                    tv_check_in_button.setText(getResources().getString(R.string.check_in_done));
                } else {
                    if (dgBean.isPresentValid()) {
                        tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.check_in_btn_active));
                        tv_check_in_button.setTextColor(getResources().getColor(R.color.check_in_text));
                        tv_check_in_button.setText(getResources().getString(R.string.check_in_make_up));
                    } else if(!UsersModel.getInstance().isPremium()) {
                        tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.check_in_btn_active));
                        tv_check_in_button.setTextColor(getResources().getColor(R.color.check_in_text));
                        tv_check_in_button.setText(getResources().getString(R.string.check_in_now));
                    } else {
                        tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.check_in_btn_vip));
                        tv_check_in_button.setTextColor(getResources().getColor(R.color.check_in_text_vip));
                        tv_check_in_button.setText(getResources().getString(R.string.check_in_vip));
                    }
                }
            }
        }

    }

    /**
     * The response code chooses the outcome: an already-checked code shows the server message, a
     * login code opens login, and any other code counts as success.
     */
    @Override
    public void onDailyCheckResult(MResponse<DDailyCheckBean> data) {
        if(mLoadingDialog!=null)
            mLoadingDialog.dismiss();
        if(data.getCode() == BookConstant.CODE_Checked) {
            Toast.makeText(getLifecycleActivity(), data.getMsg(), Toast.LENGTH_LONG).show();
        } else if(data.getCode() == BookConstant.CODE_LOGIN) {
            LoginActivity.startActivity(getLifecycleActivity());
        } else {
            // 刷新数据。
            mPresenter.getGiftCenter();
            // The reward is the new coupon balance minus the one saved under "bid_beans", which
            // starts at 0. For example, a saved 120 and a new 150 give a toast of 30 earned, while
            // no rise shows nothing. The new balances and VIP flag are then saved, so the next
            // check-in compares against them.
            int couponBalance = SharedPrefUtil.getInstance().getInt("bid_beans", 0);
            int beans = data.getData().getCouponBalance() - couponBalance;
            if(beans>0 )
            Toast.makeText(getLifecycleActivity(), getResources().getString(R.string.check_in_earned)+beans, Toast.LENGTH_LONG).show();
            SharedPrefUtil.getInstance().putInt("bid_beans", data.getData().getCouponBalance());
            SharedPrefUtil.getInstance().putInt("bid_balance", data.getData().getBidBalance());
            SharedPrefUtil.getInstance().putBoolean("isPremium", data.getData().isVip());
            // 更新数据
            LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
        }
    }

    /**
     * The gift-list and gift-add callbacks are not used by this dialog.
     */
    @Override
    public void onShowNewUserGiftList(MResponse<DNewUserGiftBean> data) {

    }

    @Override
    public void onGiftAddFinish(MResponse<DDailyCheckBean> data) {
    }
}
