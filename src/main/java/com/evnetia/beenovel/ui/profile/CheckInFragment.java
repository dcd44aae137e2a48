/*
 * Runs the daily check-in and task-reward screen. Each resume asks WelfarePresenter for the gift
 * center, and onShowGiftCenter rebuilds the check-in grid and the task list. It also lifts tasks
 * to claimable from locally stored reading time, the rate-us flag and rewarded-ad counters, then
 * totals the beans already earned today. Tapping the check-in button or a claimable task posts to
 * the presenter. Their callbacks save balances in SharedPrefUtil, post EVENT_UPDATE_BALANCE and
 * fetch the gift center again. Static helpers keep per-day ad and ad-coin counters in
 * ReadTimeSPUtil, keyed by today's start time.
 */
package com.evnetia.beenovel.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.ads.NativeAdLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.interstitial.MBaseInterstitial;
import com.evnetia.beenovel.ads.interstitial.MInterstitialListener;
import com.evnetia.beenovel.ads.nativead.NativeAdModel;
import com.evnetia.beenovel.base.MBaseFragment;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.newUser.DNewUserGiftBean;
import com.evnetia.beenovel.bean.wealCenter.DCheckInBean;
import com.evnetia.beenovel.bean.wealCenter.DDailyCheckBean;
import com.evnetia.beenovel.bean.wealCenter.DGiftCenterBean;
import com.evnetia.beenovel.bean.wealCenter.DWealBean;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.WelfareContract;
import com.evnetia.beenovel.network.presenter.WelfarePresenter;
import com.evnetia.beenovel.ui.activity.LoginActivity;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.evnetia.beenovel.ui.adapter.MCheckInAdapter;
import com.evnetia.beenovel.ui.adapter.MWealListAdapter;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.ReadTimeSPUtil;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.utils.TimeUtils;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * All screen updates come from the WelfareContract.View callbacks below, so this class only
 * requests data and renders whatever the presenter hands back.
 */
public class CheckInFragment extends MBaseFragment implements WelfareContract.View {

    @BindView(R.id.recyclerview_checkin_days)
    RecyclerView recyclerview_checkin_days;

    @BindView(R.id.tv_check_in_button)
    TextView tv_check_in_button;

    @BindView(R.id.recyclerview_weal_list)
    RecyclerView recyclerview_weal_list;

    @BindView(R.id.tv_already_get_beans)
    TextView tv_already_get_beans;

    @BindView(R.id.rl_check_vip)
    RelativeLayout rl_check_vip;

    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;

    @BindView(R.id.ad_view_parent)
    RelativeLayout adViewParent;

    @BindView(R.id.native_ad_view)
    com.google.android.ads.nativetemplates.TemplateView admobView;

    @BindView(R.id.fbma_view)
    NativeAdLayout fbNativeAdLayout;

    /**
     * Backing list handed to checkInAdapter; it is refilled in place with clear and addAll so the
     * adapter keeps seeing the same list object.
     */
    private List<DCheckInBean> checkInBeans = new ArrayList<>();

    private MCheckInAdapter checkInAdapter;
    private MWealListAdapter wealListAdapter;

    /**
     * Backing list of wealListAdapter; finishRewarded edits its items directly and then notifies
     * the adapter.
     */
    private List<DWealBean> wealBeans = new ArrayList<>();

    private LoadingProgressDialog mLoadingDialog;

    /**
     * Minimum seconds between rewarded ads, 1800 by default, replaced by the server value on every
     * gift center response and used by loadReward for both the rate check and the wait message.
     */
    public int rewardAdInterval = 30 * 60;

    /**
     * Filled by setupComponent through the generated members injector; it must be set before
     * initObjectData attaches it.
     */
    @Inject
    WelfarePresenter mPresenter;

    @Override
    public void attachView() {

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component from the shared AppComponent and injects mPresenter into this
        // fragment.
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_check_in;
    }

    @Override
    public void initObjectData() {
        // Registers this fragment as the presenter's view so its results reach the callbacks
        // below.
        mPresenter.attach(this);
    }

    @Override
    public void initView() {

        recyclerview_checkin_days.setHasFixedSize(true);
        // Day cells are laid out in a fixed grid of seven columns.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getLifecycleActivity(), 7);

        recyclerview_checkin_days.setLayoutManager(gridLayoutManager);
        checkInAdapter = new MCheckInAdapter(mContext, checkInBeans, new MCheckInClickListener());
        recyclerview_checkin_days.setAdapter(checkInAdapter);

        recyclerview_checkin_days.setHasFixedSize(true);
        LinearLayoutManager wealLayoutManager = new LinearLayoutManager(getLifecycleActivity());
        wealLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview_weal_list.setLayoutManager(wealLayoutManager);

        wealListAdapter = new MWealListAdapter(mContext, wealBeans, new MWealListClickListener());
        recyclerview_weal_list.setAdapter(wealListAdapter);

        tv_check_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login instead of sending a check-in request.
                if (!UsersModel.getInstance().isLogin()) {
                    LoginActivity.startActivity(getLifecycleActivity());
                } else {
                    // Reads the state from the last gift center response; if today's entry is
                    // already checked the tap does nothing, and before the first response the list
                    // is empty so the request is always sent.
                    for (DCheckInBean bean : checkInBeans) {
                        if (bean.isToday() && bean.isHasCheck()) {
                            return;
                        }
                    }

                    // The dialog is closed again in onDailyCheckResult or onDataFail.
                    mLoadingDialog.show();
                    mPresenter.getDailyCheck();
                }
            }
        });

        rl_check_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscribeActivity.startActivity(getFragmentActivity());
            }
        });

        // Premium status is read only here, so the VIP banner stays until the view is built again.
        if (UsersModel.getInstance().isPremium()) {
            rl_check_vip.setVisibility(View.GONE);
        }

        // The native ad container is shown and filled only when ads are enabled.
        if (NativeAdModel.instance().isEnableAds()) {
            adViewParent.setVisibility(View.VISIBLE);
            // 加载广告
            NativeAdModel.instance().loadNativeAd(getFragmentActivity(), AppConstant.appNative, fbNativeAdLayout, admobView, adViewParent, getFragmentActivity(), null);
        }

        // Clicks that show this dialog can only arrive after initView returns, so creating it last
        // still sets it before first use.
        mLoadingDialog = new LoadingProgressDialog(getContext());
        // The spinner stays visible until onShowGiftCenter or onDataFail hides it.
        ll_progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes task states after returning from login, purchase, the
        // store page or an ad.
        mPresenter.getGiftCenter();
    }

    @Override
    public void onDestroy() {

        // A dialog still showing is closed before the fragment and presenter are torn down.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (mPresenter != null) {
            mPresenter.detach();
        }
        NativeAdModel.instance().destroyNativeAds(mContext);

        super.onDestroy();
    }

    @Override
    public void onDataSuccess() {

    }

    @Override
    public void onDataFail(int code) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        ll_progressbar.setVisibility(View.GONE);

        // Only the network error code shows the error view; every code is still passed on to
        // ParentActivity.handleDataFail.
        if (code == BookConstant.CODE_Network) {
            rl_error_view.setVisibility(View.VISIBLE);
        }

        ParentActivity.handleDataFail(mContext, code);
    }

    @Override
    public void onShowGiftCenter(MResponse<DGiftCenterBean> bean) {

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        rl_content.setVisibility(View.VISIBLE);
        ll_progressbar.setVisibility(View.GONE);
        rl_error_view.setVisibility(View.GONE);

        // Replaces the grid contents with the server's day list.
        checkInBeans.clear();
        checkInBeans.addAll(bean.getData().getDailyCheckList());
        checkInAdapter.notifyDataSetChanged();

        // Running total for the bean label: today's check-in gift, gifts of claimed tasks, and
        // coins from rewarded ads.
        int alreadyGetBeans = 0;

        //显示金币
        for (DCheckInBean data : bean.getData().getDailyCheckList()) {

            // Only today's entry decides the button look; checked, present-valid, non-premium and
            // premium each get their own background, color and text.
            if (data.isToday()) {
                //当天是否已经签到
                if (data.isHasCheck()) {
                    //今天已经签到，按钮显示已经签到
                    tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.shape_check_in_not_button));
                    tv_check_in_button.setTextColor(getResources().getColor(R.color.grey));
                    tv_check_in_button.setText(getResources().getString(R.string.str_check_done));

                    // Today's check-in gift counts toward the total only once it has been checked.
                    alreadyGetBeans += data.getGiftCount();

                } else {
                    //判断用户是否是vip 今天是否可以补签
                    if (bean.getData().isPresentValid()) {

                        //按钮显示补签按钮
                        tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.shape_check_in_button));
                        tv_check_in_button.setTextColor(getResources().getColor(R.color.grey));
                        tv_check_in_button.setText(getResources().getString(R.string.str_check_in_button));
                    } else {

                        if (!UsersModel.getInstance().isPremium()) {
                            tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.shape_check_in_button));
                            tv_check_in_button.setTextColor(getResources().getColor(R.color.grey));
                            tv_check_in_button.setText(getResources().getString(R.string.str_get_4_100_free));
                        } else {
                            tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.shape_check_in_button_vip_green));
                            tv_check_in_button.setTextColor(getResources().getColor(R.color.white));
                            tv_check_in_button.setText(getResources().getString(R.string.str_check_already));
                        }
                    }
                }
            }
        }

        wealBeans.clear();

//        restrictions    integer
//        读取限制时长 15分钟-4档时长分别为 15,45,90,150
//        stateCode       integer
//        该项是否完成: 0 不做统计 1 未完成 2 已完成未领取 3 领取完成
//        readTime        integer
        rewardAdInterval = bean.getData().getRewardAdInterval();

        // Reading time is stored per day, keyed by the day-start string; yesterday's entry is
        // removed here so only today's value stays.
        String todayStartTime = TimeUtils.getTodyZeroTimeMillis();
        String yesterdayStartTime = TimeUtils.getLastZeroTimeMillis();

        long yesterdayReadTime = ReadTimeSPUtil.getInstance().getLong(yesterdayStartTime, 0);
        if (yesterdayReadTime != 0) {
            ReadTimeSPUtil.getInstance().remove(yesterdayStartTime);
        }

        // Today's reading time in milliseconds; it is 0 when nothing was recorded.
        long todayReadTime = ReadTimeSPUtil.getInstance().getLong(todayStartTime, 0);
        LogUtils.d("阅读时间", "已经阅读分钟： " + (todayReadTime / 60000) + " key" + todayStartTime);
        // Reading level 0–4 from the thresholds 15, 45, 90 and 150 minutes. For example, 50
        // minutes is 3,000,000 ms, which is at least 2,700,000 (45 min) but below 5,400,000 (90
        // min), so the level is 2.
        int restrictions = 0;
        if (todayReadTime >= 150 * 60000) {
            restrictions = 4;
        } else if (todayReadTime >= 90 * 60000) {
            restrictions = 3;
        } else if (todayReadTime >= (15 * 60000 * 2) + (15 * 60000 * 1)) {
            restrictions = 2;
        } else if (todayReadTime >= 15 * 60000) {
            restrictions = 1;
        }

        // Set true by the task click handler once the store page has been opened.
        boolean already_rate_us = SharedPrefUtil.getInstance().getBoolean("WEAL_ALREADY_RATE_US", false);

        // Lifts tasks to claimable (2) from local state; a claimed task (3) is never changed.
        for (DWealBean data : bean.getData().getDailyGiftList()) {

            // reading tasks: 1000 / 1001 / 1005 / 1002 for the four reading levels
            if (data.getCode() == 1000 && restrictions >= 1 && data.getCompleteStateCode() != 3) {
                // Each reading task needs its own level. At level 2, codes 1000 and 1001 become
                // claimable and carry today's reading time, while 1005 and 1002 keep the server
                // state.
                data.setCompleteStateCode(2);
                data.setReadTime(todayReadTime);
            } else if (data.getCode() == 1001 && restrictions >= 2 && data.getCompleteStateCode() != 3) {
                data.setCompleteStateCode(2);
                data.setReadTime(todayReadTime);
            } else if (data.getCode() == 1005 && restrictions >= 3 && data.getCompleteStateCode() != 3) {
                data.setCompleteStateCode(2);

                data.setReadTime(todayReadTime);
            } else if (data.getCode() == 1002 && restrictions >= 4 && data.getCompleteStateCode() != 3) {
                data.setCompleteStateCode(2);

                data.setReadTime(todayReadTime);
            }

            // rate us
            if (data.getCode() == 2006) {
                // Rate-us becomes claimable after the store link was opened on this device.
                if (already_rate_us && data.getCompleteStateCode() != 3) {
                    data.setCompleteStateCode(2);
                }
            }


            // watch ad
            if (data.getCode() == 1006) {
                // The ad task becomes claimable only when the GET_CONIS flag set by finishRewarded
                // is true and at least one rewarded ad was recorded today. onGiftAddFinish clears
                // the flag after a claim.
                if (data.getCompleteStateCode() != 3) {
                    boolean get_coin = SharedPrefUtil.getInstance().getBoolean("GET_CONIS", false);
                    int getAdsCount = getAdsCount();
                    if (get_coin && getAdsCount > 0) {
                        data.setCompleteStateCode(2);
                    }
                }
            }

        }

        List<DWealBean> dailyGiftList = bean.getData().getDailyGiftList();

        //rate us 删除掉
        try {
            // A claimed rate-us task adds its gift to the total and is left out of the shown list;
            // an unclaimed one stays visible.
            boolean findRateUs = false;
            DWealBean rateUsBean = null;
            for (DWealBean data : dailyGiftList) {
                if (data.getCode() == 2006) {
                    if (data.getCompleteStateCode() == 3) {
                        //已经领取过了
                        int rateus_add = data.getGiftCount();
                        alreadyGetBeans += rateus_add;
                        findRateUs = true;
                        rateUsBean = data;
                    }
                }
            }
            if (findRateUs) {
                dailyGiftList.remove(rateUsBean);
            }
            dailyGiftList.remove(rateUsBean);
            wealBeans.addAll(dailyGiftList);
        } catch (Throwable e) {
            wealBeans.addAll(dailyGiftList);
        }


        wealListAdapter.notifyDataSetChanged();


        // Second pass over the server list adds up claimed gifts. The ad task (1006) counts the
        // locally stored ad-coin total instead of its own gift count, and counts it even while
        // unclaimed if an ad was watched today. For example, a claimed 1000 worth 10, with 5
        // stored ad coins and today's check-in of 20, gives 35.
        for (DWealBean data : bean.getData().getDailyGiftList()) {

            if (data.getCompleteStateCode() == 3) {

                if (data.getCode() == 1006) {
                    int read_ads = getGiftsCount();
                    alreadyGetBeans += read_ads;
                } else {
                    int add = data.getGiftCount();
                    alreadyGetBeans += add;
                }
            }else{
                if (data.getCode() == 1006) {
                    int getAdsCount = getAdsCount();
                    if (getAdsCount > 0) {
                        int read_ads = getGiftsCount();
                        alreadyGetBeans += read_ads;
                    }
                }
            }
        }
        // The total is padded with one space on each side.
        tv_already_get_beans.setText(" " + alreadyGetBeans + " ");

    }

    @Override
    public void onDailyCheckResult(MResponse<DDailyCheckBean> mRespone) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // CODE_Checked shows the server message and CODE_LOGIN opens login; any other code is
        // treated as a successful check-in.
        if (mRespone.getCode() == BookConstant.CODE_Checked) {
            Toast.makeText(getLifecycleActivity(), mRespone.getMsg(), Toast.LENGTH_LONG).show();
        } else if (mRespone.getCode() == BookConstant.CODE_LOGIN) {
            LoginActivity.startActivity(getLifecycleActivity());
        } else {
            // Fetches the gift center again so the grid and button show the new check-in.
            mPresenter.getGiftCenter();

            // The earned amount is the new coupon balance minus the last stored one. For example,
            // 100 stored and 130 returned gives a toast of 30; with nothing stored the whole
            // balance counts as earned.
            int bid_beans = SharedPrefUtil.getInstance().getInt("bid_beans", 0);
            int new_beans = mRespone.getData().getCouponBalance() - bid_beans;
            if (new_beans > 0) {
                String str = getResources().getString(R.string.str_you_earned);
                Toast.makeText(getLifecycleActivity(), str + new_beans, Toast.LENGTH_LONG).show();
            }
            // Saves the balances and premium flag, then posts EVENT_UPDATE_BALANCE so other
            // screens listening on that key refresh.
            SharedPrefUtil.getInstance().putInt("bid_beans", mRespone.getData().getCouponBalance());
            SharedPrefUtil.getInstance().putInt("bid_balance", mRespone.getData().getBidBalance());
            SharedPrefUtil.getInstance().putBoolean("isPremium", mRespone.getData().isVip());
            LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
        }
    }

    @Override
    public void onGiftAddFinish(MResponse<DDailyCheckBean> mRespone) {
        // The refresh is asynchronous; the toast and saved balances below are handled first.
        mPresenter.getGiftCenter();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // Amount granted by this claim, shown in the toast and, for the ad task, added to the
        // local ad-coin counter.
        int addCount = mRespone.getData().getAddCount();

        String str = getResources().getString(R.string.coins_claimed_successfully);
        Toast.makeText(getLifecycleActivity(), str + " +" + addCount, Toast.LENGTH_SHORT).show();

        SharedPrefUtil.getInstance().putInt("bid_beans", mRespone.getData().getCouponBalance());
        SharedPrefUtil.getInstance().putInt("bid_balance", mRespone.getData().getBidBalance());
        SharedPrefUtil.getInstance().putBoolean("isPremium", mRespone.getData().isVip());
        LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");

        // watch ad reward
        if (mRespone.getData().getGiftCode() == 1006) {

            // Stores the ad reward so onShowGiftCenter can add it to the total. Clearing GET_CONIS
            // stops the ad task from being forced claimable until another ad is rewarded.
            setGiftsCount(addCount);

            SharedPrefUtil.getInstance().putBoolean("GET_CONIS", false);
        }
    }

    @Override
    public void onShowNewUserGiftList(MResponse<DNewUserGiftBean> mRspone) {

    }

    /**
     * Adds count to today's ad-coin counter, so repeated ad claims build up. For example, 5 stored
     * plus a claim of 3 gives 8.
     */
    public static void setGiftsCount(int count) {
        String todayStartTime = TimeUtils.getTodyZeroTimeMillis();
        String yesterdayStartTime = TimeUtils.getLastZeroTimeMillis();

        // A nonzero counter from the previous day is deleted, so a new day starts again from 0.
        int lastGiftCount = ReadTimeSPUtil.getInstance().getGiftsInt(yesterdayStartTime, 0);
        if (lastGiftCount != 0) {
            ReadTimeSPUtil.getInstance().removeGifts(yesterdayStartTime);
        }

        int todayGiftCount = ReadTimeSPUtil.getInstance().getGiftsInt(todayStartTime, 0);
        todayGiftCount = todayGiftCount + count;
        ReadTimeSPUtil.getInstance().putGiftsInt(todayStartTime, todayGiftCount);
    }

    /**
     * Returns today's ad-coin total, or 0 if none is stored; the only write it makes is removing
     * yesterday's counter.
     */
    public static int getGiftsCount() {
        String todayStartTime = TimeUtils.getTodyZeroTimeMillis();
        String yesterdayStartTime = TimeUtils.getLastZeroTimeMillis();

        int lastGiftCount = ReadTimeSPUtil.getInstance().getGiftsInt(yesterdayStartTime, 0);
        if (lastGiftCount != 0) {
            ReadTimeSPUtil.getInstance().removeGifts(yesterdayStartTime);
        }

        return ReadTimeSPUtil.getInstance().getGiftsInt(todayStartTime, 0);
    }

    /**
     * Returns how many rewarded ads finished today; each reward adds 1 through setAdsCount in
     * onRewarded.
     */
    public static int getAdsCount() {
        String todayStartTime = TimeUtils.getTodyZeroTimeMillis();
        String yesterdayStartTime = TimeUtils.getLastZeroTimeMillis();

        int lastAdCount = ReadTimeSPUtil.getInstance().getAdInt(yesterdayStartTime, 0);
        if (lastAdCount != 0) {
            ReadTimeSPUtil.getInstance().removeAd(yesterdayStartTime);
        }

        return ReadTimeSPUtil.getInstance().getAdInt(todayStartTime, 0);
    }

    /**
     * Adds count to today's rewarded-ad counter, after removing yesterday's, in the same way
     * setGiftsCount handles ad coins.
     */
    public static void setAdsCount(int count) {
        String todayStartTime = TimeUtils.getTodyZeroTimeMillis();
        String yesterdayStartTime = TimeUtils.getLastZeroTimeMillis();

        int lastAdCount = ReadTimeSPUtil.getInstance().getAdInt(yesterdayStartTime, 0);
        if (lastAdCount != 0) {
            ReadTimeSPUtil.getInstance().removeAd(yesterdayStartTime);
        }

        int todayAdCount = ReadTimeSPUtil.getInstance().getAdInt(todayStartTime, 0);
        todayAdCount = todayAdCount + count;
        ReadTimeSPUtil.getInstance().putAdInt(todayStartTime, todayAdCount);
    }

    /**
     * Tapping a day cell does nothing; checking in only goes through tv_check_in_button.
     */
    class MCheckInClickListener implements OnRvItemClickListener<DCheckInBean> {
        @Override
        public void onItemClick(View view, int position, DCheckInBean data) {

        }
    }

    /**
     * Acts on the task state: 1 opens the task's target, 2 claims the reward through the
     * presenter, and 3 does nothing.
     */
    class MWealListClickListener implements OnRvItemClickListener<DWealBean> {
        @Override
        public void onItemClick(View view, int position, DWealBean data) {


            if (data.getCompleteStateCode() == 1) {
                //未完成 点击跳转
                if (data.getCode() == 2006) {
                    try {
                        // Opens the app's store listing. The rate-us flag is set only if
                        // startActivity does not throw, for example when no store app can handle
                        // the market URI.
                        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myAppLinkToMarket);

                        SharedPrefUtil.getInstance().putBoolean("WEAL_ALREADY_RATE_US", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data.getCode() == 1003) {
                    // Buying and watching ads both need login; a logged-out user is sent to
                    // LoginActivity instead.
                    if (!UsersModel.getInstance().isLogin()) {
                        Intent mIntent = new Intent(getLifecycleActivity(), LoginActivity.class);
                        startActivity(mIntent);
                    } else {
                        MPurchaseActivity.startActivity(getLifecycleActivity());
                    }
                } else if (data.getCode() == 1006) {
                    //点击看广告
                    if (!UsersModel.getInstance().isLogin()) {
                        Intent mIntent = new Intent(getLifecycleActivity(), LoginActivity.class);
                        startActivity(mIntent);
                    } else {
                        loadReward();
                    }
                } else {
                    // Any other unfinished task, including the reading tasks, closes the host
                    // activity.
                    getLifecycleActivity().finish();
                }

            } else if (data.getCompleteStateCode() == 2) {
                //未领取 POST
                if (UsersModel.getInstance().isLogin()) {
                    mLoadingDialog.show();
                    // Claims a single reward for this task code; the result arrives in
                    // onGiftAddFinish, which closes the dialog.
                    mPresenter.giftAdd(data.getCode(), 1);
                } else {
                    Intent mIntent = new Intent(getLifecycleActivity(), LoginActivity.class);
                    startActivity(mIntent);
                }
            } else if (data.getCompleteStateCode() == 3) {
                //已领取

            }
        }
    }

    /**
     * Rate-limits rewarded ads with rewardAdInterval. When blocked, the toast shows the full
     * interval in minutes, not the time left; for example, 1800 s shows 30.
     */
    public void loadReward() {

        boolean enableTime = NativeAdModel.instance().isTimeEnable(AppConstant.appRewardCoins, rewardAdInterval);
        if (enableTime) {
            mLoadingDialog.show();
        } else {
            int minutes = rewardAdInterval / 60;
            String str_minutes = String.format(getResources().getString(R.string.try_again_in_minutes), minutes);
            Toast.makeText(getLifecycleActivity(), str_minutes, Toast.LENGTH_LONG).show();
            return;
        }

        // After loading, the ad is shown at once. A reward records the ad and marks the task
        // claimable, and an error only closes the dialog and shows a toast.
        NativeAdModel.instance().loadInterstitialAd(getContext(), AppConstant.appRewardCoins, new MInterstitialListener() {
            @Override
            public void onAdLoaded(MBaseInterstitial ad) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                ad.showAd();
            }

            @Override
            public void onClickAd() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onRewarded(MBaseInterstitial ad) {
                // The ad counter must be raised before finishRewarded, because getAdsCount() > 0
                // is what keeps the task claimable on the next refresh.
                CheckInFragment.setAdsCount(1);

                finishRewarded();
            }

            @Override
            public void onError(int loadCode, MBaseInterstitial ad) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                Toast.makeText(getLifecycleActivity(), getString(R.string.load_reward_fail), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Marks the ad task claimable in the shown list at once and sets GET_CONIS, so the next gift
     * center refresh keeps it claimable until it is claimed.
     */
    public void finishRewarded() {
        //把ADS 更改为领取
        for (DWealBean data : wealBeans) {
            if (data.getCode() == 1006) {
                data.setCompleteStateCode(2);
            }
        }
        SharedPrefUtil.getInstance().putBoolean("GET_CONIS", true);
        wealListAdapter.notifyDataSetChanged();
    }

}
