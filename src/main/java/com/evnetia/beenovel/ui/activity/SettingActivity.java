/*
 * Runs the settings screen: it shows the cache size and the page-flip mode, toggles
 * auto-subscription, clears the image disk cache and logs the user out. mPresenter is injected in
 * setupComponent and attached in initModelData. It is detached in onDestroy. Logging out is a
 * chain of steps: switch_login asks the presenter to unregister the messaging token. The success
 * callback then starts the Firebase sign-out, and logOutSuccessMethod wipes the local account data
 * only after that sign-out succeeds. The selected flip mode is an index kept in shared preferences
 * under "shared_read_mode", which initModelData and the choice dialog both read.
 */
package com.evnetia.beenovel.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.DPBookData;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.homeData.DHomeHeaderData;
import com.evnetia.beenovel.bean.homeData.DHomeTabData;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.BookRepositoryModel;
import com.evnetia.beenovel.model.CacheModel;
import com.evnetia.beenovel.model.EventManager;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.HomeContract;
import com.evnetia.beenovel.network.presenter.HomePresenter;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ReaderUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.utils.ToastUtils;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * Of the HomeContract.View callbacks, only the token-unregister, data-fail and data-success ones
 * do anything here. The home, install-book and book-result callbacks are left empty.
 */
public class SettingActivity extends ParentActivity implements HomeContract.View {

    @Inject
    HomePresenter mPresenter;

    @BindView(R.id.tvCacheSize)
    TextView mTvCacheSize;

    @BindView(R.id.tvFlipStyle)
    TextView mTvFlipStyle;
    @BindView(R.id.switch_autoSubs)
    Switch mSwitchAuto;

    /**
     * Created in initView. Shown before the token is unregistered, and dismissed by whichever of
     * the success, failure, onDataFail or onDataSuccess callbacks arrives.
     */
    private LoadingProgressDialog mLoadingDialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Fills mPresenter, which must happen before initModelData, because that method calls
        // attach on it without a null check.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        setupToobar(getResources().getString(R.string.setting));
    }

    @Override
    public void initModelData() {
        mPresenter.attach(this);
        // The cache size is computed on a worker thread, and only the resulting string is posted
        // back through runOnUiThread, since the TextView may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final String cachesize = CacheModel.getInstance().getCacheSize();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvCacheSize.setText(cachesize);
                    }
                });
            }
        }).start();
        // The stored index selects a label from the read_mode array. It defaults to 0, so a stored
        // value of 1 shows the array's second entry.
        String[] read_modes = getResources().getStringArray(R.array.read_mode);
        int selmode = SharedPrefUtil.getInstance().getInt("shared_read_mode", 0);
        mTvFlipStyle.setText(read_modes[selmode]);

    }

    @Override
    public void initView() {
        mLoadingDialog = new LoadingProgressDialog(this);

        // The initial state is set before the listener is attached, so this setChecked does not
        // write the setting back or log an event.
        mSwitchAuto.setChecked(UsersModel.getInstance().getAutoSubscription());
        mSwitchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                UsersModel.getInstance().setAutoSubscription(isChecked);
                // Only switching the setting on is logged. Switching it off just stores false.
                if (isChecked) {
                    MEventUtils.logEvent(MEventEnums.OpenAutoPay);
                }
            }
        });
    }

    @OnClick(R.id.lnFlipStyle)
    public void onClickFlipStyle() {
        // The dialog preselects the stored index. Tapping an item saves that index, updates the
        // label and closes the dialog at once, with no confirm button.
        new AlertDialog.Builder(mContext)
                .setTitle(getResources().getString(R.string.flip))
                .setSingleChoiceItems(getResources().getStringArray(R.array.read_mode), SharedPrefUtil.getInstance().getInt("shared_read_mode", 0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] read_modes = getResources().getStringArray(R.array.read_mode);
                        mTvFlipStyle.setText(read_modes[which]);
                        SharedPrefUtil.getInstance().putInt("shared_read_mode", which);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detach();
    }

    @OnClick(R.id.lnAboutUs)
    public void aboutUs() {
        AboutActivity.startActivity(this);
    }

    @OnClick(R.id.btnFeedback)
    public void feedBack() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnsw_login)
    public void switch_login() {
        // Does nothing unless UsersModel reports a login.
        if (!UsersModel.getInstance().isLogin())
            return;
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // If Firebase has no current user while UsersModel still reports a login, execution falls
        // through to the token-unregister path.
        if (currentUser != null) {
            // Anonymous accounts are offered a proper login instead of logging out
            if (currentUser.isAnonymous()) {
                // Anonymous users get a prompt to log in properly. "Yes" opens LoginActivity and
                // "cancel" does nothing, and the return skips the token unregister, so no logout
                // happens.
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.login_copy))
                        .setMessage(getResources().getString(R.string.login_copy_description))
                        .setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                            login();
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                        })
                        .create()
                        .show();
                return;
            }
        }

        mLoadingDialog.show();
        // The token stored under "FIREBASE_MESSAGE_TOKEN" is passed to the presenter exactly as
        // read.
        String token = SharedPrefUtil.getInstance().getString("FIREBASE_MESSAGE_TOKEN");
        mPresenter.unregister_device_token(token);
    }

    private void login() {
        LoginActivity.startActivity(this);
    }

    @OnClick(R.id.lnCleanCache)
    public void onClickCleanCache() {

        // Glide's clearDiskCache must run off the main thread, so it runs on a new thread. The
        // size is re-read after clearing, so the label shows the post-clear value. The collection
        // list refresh is posted to the UI thread along with the label update.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(ReaderUtils.getAppContext()).clearDiskCache();
                final String cacheSize = CacheModel.getInstance().getCacheSize();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvCacheSize.setText(cacheSize);
                        EventManager.refreshCollectionList();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onHomeTabCompleted(MResponse<DHomeTabData> response) {
    }

    @Override
    public void onHomeDataCompleted(MResponse<DHomeHeaderData> response, int gender) {

    }

    @Override
    public void onInstallBookCompleted(MResponse<List<DBookShelf>> response) {
    }

    @Override
    public void unregister_device_token_Success() {
        // The success toast is shown as soon as the token is unregistered. Clearing the local data
        // waits for the asynchronous Firebase sign-out started here.
        firebaseLogOutMethod();
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getString(R.string.logout_success));
    }

    @Override
    public void unregister_device_token_failure() {
        // On failure no local data is cleared and the user stays logged in.
        mLoadingDialog.dismiss();
        Toast.makeText(this, getResources().getString(R.string.log_out_failed), Toast.LENGTH_SHORT).show();
    }

    private void firebaseLogOutMethod() {
        AuthUI.getInstance()
                .signOut(this)
                .addOnCompleteListener(task -> {
                    // If the sign-out task fails, nothing happens: the local account data stays
                    // and the screen stays open.
                    if (task.isSuccessful()) {
                        logOutSuccessMethod();
                    }
                });
    }

    private void logOutSuccessMethod() {

        // Blanks the stored profile fields, zeroes both balances and marks the account as logged
        // out and non-premium.
        SharedPrefUtil.getInstance().putString("LoginDisplayName", "");
        SharedPrefUtil.getInstance().putString("LoginPhotoUrl", "");
        SharedPrefUtil.getInstance().putString("LoginUid", "");

        SharedPrefUtil.getInstance().putInt("bid_balance", 0);
        SharedPrefUtil.getInstance().putInt("bid_beans", 0);
        SharedPrefUtil.getInstance().putBoolean("ALREADY_LOGGED_OUT", true);
        SharedPrefUtil.getInstance().putBoolean("isPremium", false);

        // Tells UsersModel the user is no longer VIP, matching the "isPremium" flag written just
        // above.
        UsersModel.getInstance().checkUpdateVIP(false);

        // Both events carry an empty string as payload. Their subscribers react to the event
        // itself, to refresh premium state and reading history.
        LiveEventBus.get("EVENT_UPDATE_PREMUIM").post("");

        LiveEventBus.get("EVENT_UPDATE_HISTORY").post("");

        // Book caches are cleared before finish closes the settings screen.
        BookRepositoryModel.getInstance().clearAllBookCache();
        finish();
    }

    @Override
    public void onShowBookResult(MResponse<DPBookData> response) {
    }

    @Override
    public void onDataFail(int code) {
        mLoadingDialog.dismiss();
        // The loading dialog is dismissed first, then the error code is handed to the shared
        // handleDataFail for display.
        handleDataFail(mContext, code);
    }

    @Override
    public void onDataSuccess() {
        mLoadingDialog.dismiss();
    }

}
