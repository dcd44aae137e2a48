/*
 * Shows the signed-in reader's profile screen: name, avatar, coin balance, bean balance and a
 * banner styled for premium or non-premium readers, plus entries that open other screens or
 * outside pages. Balances come from MinePresenter into onShowBalance, which stores them in
 * SharedPrefUtil; updateLoginStatus then redraws every field from those stored values, so each bus
 * event and each response ends in the same redraw. The deltaTime field throttles balance requests
 * made in onResume, and the login bus event resets it to force the next one. The presenter is
 * injected in setupComponent, attached in initView and detached in onDetach.
 */
package com.evnetia.beenovel.ui.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.AdsDataModel;
import com.evnetia.beenovel.base.MBaseFragment;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.payment.DBalanceBean;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.MineContract;
import com.evnetia.beenovel.network.presenter.MinePresenter;
import com.evnetia.beenovel.ui.activity.FullSubscribeActivity;
import com.evnetia.beenovel.ui.activity.HistoryActivity;
import com.evnetia.beenovel.ui.activity.LoginActivity;
import com.evnetia.beenovel.ui.activity.MAccountDetailActivity;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.MWebViewActivity;
import com.evnetia.beenovel.ui.activity.RechargeHistoryActivity;
import com.evnetia.beenovel.ui.activity.SettingActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.evnetia.beenovel.ui.activity.WealCenterActivity;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.view.easyadapter.glide.GlideCircleTransform;

import javax.inject.Inject;

public class ProfileFragment extends MBaseFragment implements MineContract.View {
    public static final String TAG = ProfileFragment.class.getName();

    /**
     * Filled by setupComponent and must be set before initView, which calls attach on it.
     */
    @Inject MinePresenter minePresenter;

    @BindView(R.id.iv_profile) ImageView iv_profile;
    @BindView(R.id.iv_vip_logo) ImageView iv_vip_logo;
    @BindView(R.id.iv_recharge_bg) ImageView iv_recharge_bg;
    @BindView(R.id.iv_recharge_go) TextView iv_recharge_go;
    @BindView(R.id.tv_login) TextView tv_login;
    @BindView(R.id.tv_balance) TextView tv_balance;
    @BindView(R.id.tv_balance_des) TextView tv_balance_des;
    @BindView(R.id.tv_bean) TextView tv_bean;
    @BindView(R.id.tv_bean_des) TextView tv_bean_des;
    @BindView(R.id.tv_vip_banner_title) TextView tv_vip_banner_title;
    @BindView(R.id.tv_vip_banner_des) TextView tv_vip_banner_des;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_login) RelativeLayout rl_login;
    @BindView(R.id.rl_to_vip_page) RelativeLayout rl_to_vip_page;
    @BindView(R.id.rl_read_history) RelativeLayout rl_read_history;
    @BindView(R.id.rl_read_setting) RelativeLayout rl_read_setting;
    @BindView(R.id.rl_feedback_line) RelativeLayout rl_feedback_line;
    @BindView(R.id.rl_facebook) RelativeLayout rl_facebook;
    @BindView(R.id.rl_facebook_help) RelativeLayout rl_facebook_help;
    @BindView(R.id.rl_feedback) RelativeLayout rl_feedback;
    @BindView(R.id.rl_recharge_history) RelativeLayout rl_recharge_history;
    @BindView(R.id.rl_weal_center) RelativeLayout rl_weal_center;
    @BindView(R.id.rl_write) RelativeLayout rl_write;


    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the home component on top of the app-wide one and injects this fragment, which
        // sets minePresenter.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initObjectData() {

    }

    @Override
    public void attachView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initView() {
        // Attaching first lets the presenter deliver responses to this view, including those
        // started by the refresh listener below.
        minePresenter.attach(this);
        initClickListeners();
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                // Passing false lets Firebase hand back a cached ID token. The balance request
                // runs when the task completes, whether it succeeded or failed. With no signed-in
                // user, no balance is requested and only the profile reload below runs.
                firebaseUser.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                    @Override
                    public void onComplete(Task<GetTokenResult> task) {
                        minePresenter.getBalance();
                    }
                });
            }
            // Ends the spinner after 2000 ms even if no response arrives; onDataSuccess and
            // onDataFail may end it sooner.
            new Handler().postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 2000);
            UsersModel.getInstance().reloadProfile();
        });
        // Setting deltaTime to 0 makes the next onResume see a gap as large as the current clock,
        // so a logged-in reader's balance is fetched at once.
        LiveEventBus.get("EVENT_UPDATE_BALANCE_FOR_LOGIN", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                deltaTime = 0;
            }
        });
        // This handler and the next two only redraw from stored values and send no request.
        LiveEventBus.get("EVENT_UPDATE_PREMUIM", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateLoginStatus();
            }
        });
        LiveEventBus.get("EVENT_UPDATE_BALANCE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateLoginStatus();
            }
        });
        LiveEventBus.get("EVENT_UPDATE_PROFILE", String.class).observe(this, s -> updateLoginStatus());
        // Draws the stored state right away, before any response arrives.
        updateLoginStatus();
    }

    /**
     * Detaching on onDetach means no later presenter answer reaches this fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (minePresenter != null){
            minePresenter.detach();
        }
    }

    /**
     * Records the response time for the onResume throttle, stores the balances, ads flag and VIP
     * state, then redraws.
     */
    @Override
    public void onShowBalance(MResponse<DBalanceBean> response) {
        deltaTime = System.currentTimeMillis();
        // The values must be stored before updateLoginStatus runs, because it reads the balances
        // back from SharedPrefUtil rather than from the response.
        SharedPrefUtil.getInstance().putInt("bid_balance", response.getData().getBidBalance());
        SharedPrefUtil.getInstance().putInt("bid_beans", response.getData().getCouponBalance());
        SharedPrefUtil.getInstance().putBoolean("bid_ads", response.getData().isEnableAds());
        UsersModel.getInstance().checkUpdateVIP(response.getData().isVip());
        updateLoginStatus();
    }


    /**
     * Time in milliseconds of the last balance request or response. A value of 0 means none yet,
     * which makes onResume fetch.
     */
    public long deltaTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        // tv_balance is null before views are bound and after unbind clears them, so nothing is
        // requested then. A reader who is not logged in is never asked for a balance here.
        if (tv_balance != null) {
            if (!UsersModel.getInstance().isLogin())
                return;
            // Example: if the last response came at t and resume happens at t plus the interval
            // plus 1 ms, the balance is fetched and deltaTime is moved to now. Any resume sooner
            // than that only shows what was stored.
            long delta = System.currentTimeMillis() - deltaTime;
            if (delta > AppConstant.homeTabMinuteTime) {
                deltaTime = System.currentTimeMillis();
                minePresenter.getBalance();
            }
        }

    }

    /**
     * Stops the spinner and hands the code to ParentActivity.handleDataFail for shared handling.
     */
    @Override
    public void onDataFail(int code) {
        mSwipeRefreshLayout.setRefreshing(false);
        ParentActivity.handleDataFail(mContext, code);
    }

    @Override
    public void onDataSuccess() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Redraws the whole header from SharedPrefUtil and UsersModel only, so any caller gets the
     * same result for the same stored state.
     */
    private void updateLoginStatus() {
        LogUtils.d(TAG, "updateLoginStatus");
        String displayName = SharedPrefUtil.getInstance().getString("LoginDisplayName");
        String photoUrl = SharedPrefUtil.getInstance().getString("LoginPhotoUrl");
        int balance = SharedPrefUtil.getInstance().getInt("bid_balance");
        int beans = SharedPrefUtil.getInstance().getInt("bid_beans");
        tv_balance.setText(balance + "");
        tv_bean.setText(beans + "");
        // A null, empty or whitespace-only name shows the default profile name.
        if (null != displayName && displayName.trim().length() > 0) {
            tv_login.setText(displayName);
        } else {
            tv_login.setText(mContext.getResources().getString(R.string.profile_name_default));
        }
        // The premium state switches the banner image, texts, button style and balance colours
        // together. Each branch sets all of them so that switching either way leaves no stale
        // style.
        if (UsersModel.getInstance().isPremium()) {
            iv_vip_logo.setVisibility(View.VISIBLE);
            iv_recharge_bg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vip_profile_banner_bg));
            tv_vip_banner_title.setText(mContext.getResources().getString(R.string.profile_vip_title));
            tv_vip_banner_des.setText(mContext.getResources().getString(R.string.profile_vip_des));
            iv_recharge_go.setBackground(mContext.getResources().getDrawable(R.drawable.vip_profile_btn_bg));
            iv_recharge_go.setTextColor(mContext.getResources().getColor(R.color.vip_text_brown));
            tv_balance.setTextColor(mContext.getResources().getColor(R.color.vip_text_color_1));
            tv_balance_des.setTextColor(mContext.getResources().getColor(R.color.vip_text_color_2));
            tv_bean.setTextColor(mContext.getResources().getColor(R.color.vip_text_color_1));
            tv_bean_des.setTextColor(mContext.getResources().getColor(R.color.vip_text_color_2));
        } else {
            iv_vip_logo.setVisibility(View.GONE);
            iv_recharge_bg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_profile_banner_bg));
            iv_recharge_go.setBackground(mContext.getResources().getDrawable(R.drawable.profile_btn_bg));
            iv_recharge_go.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_vip_banner_title.setText(mContext.getResources().getString(R.string.profile_not_vip_title));
            tv_vip_banner_des.setText(mContext.getResources().getString(R.string.profile_not_vip_des));
            tv_balance.setTextColor(mContext.getResources().getColor(R.color.my_gold));
            tv_balance_des.setTextColor(mContext.getResources().getColor(R.color.show_feedback_icon));
            tv_bean.setTextColor(mContext.getResources().getColor(R.color.my_gold));
            tv_bean_des.setTextColor(mContext.getResources().getColor(R.color.show_feedback_icon));
        }

        // A null URL leaves whatever image iv_profile already shows.
        if (photoUrl != null) {
            RequestOptions options = new RequestOptions().transform(new GlideCircleTransform());
            Glide.with(mContext).load(photoUrl).placeholder(mContext.getResources().getDrawable(R.drawable.ic_launcher)).apply(options).into(iv_profile);
        }

    }

    private void initClickListeners() {

        // Login, recharge and recharge history each send a reader who is not logged in to
        // LoginActivity instead of the target screen.
        rl_login.setOnClickListener(view -> {
            if (!UsersModel.getInstance().isLogin()) {
                LoginActivity.startActivity(getLifecycleActivity());
            } else {
                MAccountDetailActivity.startActivity(getLifecycleActivity());
            }
        });
        rl_to_vip_page.setOnClickListener(view -> {
                // Premium readers go to SubscribeActivity, all others to FullSubscribeActivity.
                if(UsersModel.getInstance().isPremium()){
                    SubscribeActivity.startActivity(getLifecycleActivity());
                }else{
                    FullSubscribeActivity.startActivity(getLifecycleActivity());
                }
        });
        iv_recharge_go.setOnClickListener(view -> {
            if (!UsersModel.getInstance().isLogin()) {
                LoginActivity.startActivity(getLifecycleActivity());
            } else {
                MPurchaseActivity.startActivity(getLifecycleActivity());
            }
        });
        rl_read_history.setOnClickListener(view -> HistoryActivity.startActivity(getLifecycleActivity()));
        rl_recharge_history.setOnClickListener(view -> {
            if (!UsersModel.getInstance().isLogin()) {
                LoginActivity.startActivity(getLifecycleActivity());
            } else {
                RechargeHistoryActivity.startActivity(getLifecycleActivity());
            }
        });
        rl_weal_center.setOnClickListener(view -> WealCenterActivity.startActivity(getLifecycleActivity()));
        rl_read_setting.setOnClickListener(view -> SettingActivity.startActivity(getLifecycleActivity()));
        rl_feedback_line.setOnClickListener(view -> startLine(getLifecycleActivity()));
        rl_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MEventUtils.logEvent(MEventEnums.OpenFacebook);
                Intent intent = new Intent(getLifecycleActivity(), MWebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.main_fb_fun));
                intent.putExtra("url", "https://www.facebook.com/groups/example-group");
                startActivity(intent);
            }
        });
        rl_facebook_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbServer();
            }
        });

        rl_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbServer();
            }
        });

        rl_feedback.setOnClickListener(view -> fbServer());
    }

    /**
     * Opens the fixed LINE address with an ACTION_VIEW intent, leaving the choice of handler app
     * to the system.
     */
    public static void startLine(Activity activity) {
        String url = "https://line.me/R/ti/p/%40exampleid";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }

    /**
     * 打开fb联系作者
     */
    private void fbServer() {
        // Lists two choices with none preselected (-1). Picking one closes the dialog and passes
        // its index to fbPage; Cancel only closes it.
        new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.writer_title))
                .setSingleChoiceItems(new String[]{getContext().getString(R.string.writer_fb), getContext().getString(R.string.writer_messenger)}, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        fbPage(which);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .create()
                .show();
    }

    /**
     * Both addresses come from the ads config. Index 1 opens the messenger address with the
     * messenger title, and any other index opens the writer page, so index 0 gets the page.
     */
    public void fbPage(int index) {
        String fbPage = AdsDataModel.instance().getMAdsConfig().getWriterPage();
        String fbMessanger = AdsDataModel.instance().getMAdsConfig().getWriterMessanger();
        String title = getContext().getString(R.string.writer_fb);
        if (index == 1) {
            title = getContext().getString(R.string.writer_messenger);
            fbPage = fbMessanger;
        }
        Intent intent = new Intent(getLifecycleActivity(), MWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", fbPage);
        startActivity(intent);
    }
}
