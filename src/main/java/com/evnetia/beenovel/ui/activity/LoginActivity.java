/*
 * Runs sign-in inside a window shrunk to one pixel. It first observes LINE_LOGIN_RESULT on the
 * event bus, then launches the Firebase AuthUI sign-in screen with four providers under request
 * code 100. A string posted on LINE_LOGIN_RESULT is sent through bookApi.loginLine. A code 0 reply
 * carries a Firebase custom token that is signed in, and the outcome is posted as a Resource on
 * LINE_LOGIN_RESULT_HANDLE_COMPLETE. On an OK AuthUI result, the activity fetches the ID token,
 * copies the profile into UsersModel, posts refresh events and finishes; other results log and
 * finish. All request subscriptions share one CompositeSubscription that onDestroy releases.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.custom.LineBuilder;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.DLoginLineBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.EventManager;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginActivity extends ParentActivity {

    /**
     * Created lazily by addSubscription. It stays null until the first request starts.
     */
    private CompositeSubscription mCompositeSubscription;// 管理订阅者者

    @Inject
    RequestAPI bookApi;
    /**
     * Kept so that onActivityResult and the token callback can resize the window later.
     */
    Window window;

    public static void startActivity(Context mContext) {
        Intent pushIntent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(pushIntent);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = getWindow();
        //设置窗口方向
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        //第一不能满屏
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1×1 window keeps this activity from covering the sign-in screen. params.gravity
        // replaces the LEFT|TOP set above, so the final gravity is CENTER.
        params.height = 1;
        params.width = 1;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        setupToobar(getResources().getString(R.string.app_name));
    }


    @Override
    public void initModelData() {
        // The bus observer is set up before login() starts the sign-in screen.
        registerLineLoginResult();
        //尝试登录
        login();
    }

    @Override
    public void initView() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    //线路登录回调
    private void registerLineLoginResult() {
        // observe(this, …) ties the observer to this activity's lifecycle, so it stops when the
        // activity is destroyed.
        LiveEventBus.get("LINE_LOGIN_RESULT", String.class)
                .observe(this, result -> {
                    // Each posted string starts one request on the io scheduler, with results
                    // delivered on the main thread. The subscription is recorded so onDestroy can
                    // cancel it.
                    addSubscription(bookApi.loginLine(result)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<MResponse<DLoginLineBean>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request is reported as a failure Resource, not
                                    // swallowed.
                                    postHandleEvent(null, e);
                                }

                                @Override
                                public void onNext(MResponse<DLoginLineBean> response) {
                                    int code = response.getCode();
                                    // Code 0 means the reply's data holds a Firebase custom token
                                    // to sign in with. Any other code turns the reply's message
                                    // into an exception that is posted as a failure.
                                    if (code == 0) {
                                        //自定义登录成功
                                        String firebaseToken = response.getData().getFirebaseToken();
                                        FirebaseAuth.getInstance()
                                                .signInWithCustomToken(firebaseToken)
                                                .addOnSuccessListener(authResult -> {
                                                            FirebaseUser user = authResult.getUser();
                                                            // When sign-in succeeds but returns no user, nothing
                                                            // is posted.
                                                            if (null != user) {
                                                                IdpResponse idpResponse = createIdpResponse(user);
                                                                postHandleEvent(idpResponse, null);
                                                            }

                                                        }
                                                )
                                                .addOnFailureListener(e -> {
                                                            postHandleEvent(null, e);
                                                        }
                                                )
                                                .addOnCanceledListener(() -> {
                                                    // A cancelled sign-in task is reported as a
                                                    // UserCancellationException failure.
                                                    postHandleEvent(null, new UserCancellationException());
                                                });
                                    } else {
                                        //自定义第三方登录失败
                                        postHandleEvent(null, new Exception(response.getMsg()));
                                    }
                                }
                            })
                    );


                });

    }

    //登录
    public void login() {
        // The providers are offered in the order LineBuilder, Google, Facebook, email. Smart Lock
        // is disabled, and the launcher icon is used as the logo.
        AuthUI.SignInIntentBuilder signInIntentBuilder = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(Arrays.asList(new LineBuilder().build(),
                        new AuthUI.IdpConfig.GoogleBuilder().build(),
                        new AuthUI.IdpConfig.FacebookBuilder().build(),
                        new AuthUI.IdpConfig.EmailBuilder().build()))
                .setLogo(R.mipmap.ic_launcher).setIsSmartLockEnabled(false)
                .setTosAndPrivacyPolicyUrls(
                        "https://app.example/terms-of-service",
                        "https://app.example/privacy-policy");
        // Request code 100 is the only one onActivityResult treats as sign-in; any other code just
        // finishes the activity.
        startActivityForResult(signInIntentBuilder.build(), 100);

    }

    private IdpResponse createIdpResponse(FirebaseUser firebaseUser) {
        // Builds the AuthUI user from the Firebase user's email, display name and photo, under the
        // provider id given here.
        User user = new User.Builder("line.me", firebaseUser.getEmail())
                .setName(firebaseUser.getDisplayName())
                .setPhotoUri(firebaseUser.getPhotoUrl())
                .build();
        return new IdpResponse.Builder(user).build();
    }

    private void postHandleEvent(IdpResponse idpResponse, Throwable ex) {
        // An exception takes precedence: a non-null ex always produces a failure that wraps ex in
        // a new Exception. Only a null ex produces success with idpResponse, so
        // postHandleEvent(null, e) reports failure.
        Resource resource = (null != ex)
                ? Resource.forFailure(new Exception(ex))
                : Resource.forSuccess(idpResponse);
        LiveEventBus.get("LINE_LOGIN_RESULT_HANDLE_COMPLETE").post(resource);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // The window grows to 200×200 while the token is fetched, and the callback shrinks
                // it back to 1×1.
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = 200;
                params.width = 200;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                //获取token
                user.getIdToken(false)
                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            @Override
                            public void onComplete(Task<GetTokenResult> task) {
                                // The try covers every step, so finish() below runs even when one
                                // of them throws; the error is only printed.
                                try {
                                    SharedPrefUtil.getInstance().putString("FIREBASE_MESSAGE_TOKEN", "");
                                    WindowManager.LayoutParams params = window.getAttributes();
                                    params.height = 1;
                                    params.width = 1;
                                    params.gravity = Gravity.CENTER;
                                    window.setAttributes(params);

                                    MEventUtils.logEvent(MEventEnums.LoginSucc);
                                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                                    // Only non-null profile fields are copied, so a missing name,
                                    // photo or uid leaves the earlier UsersModel value in place.
                                    if (null != user.getDisplayName())
                                        UsersModel.getInstance().setUserName(user.getDisplayName());
                                    if (null != user.getPhotoUrl())
                                        UsersModel.getInstance().setUserUrl(user.getPhotoUrl().toString());
                                    if (null != user.getUid())
                                        UsersModel.getInstance().setUID(user.getUid());
                                    // After the login event is logged and the profile is stored,
                                    // this posts on four event keys, sets MARK_LOGIN to true and
                                    // asks EventManager to reload the bookshelf list.
                                    LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
                                    LiveEventBus.get("EVENT_UPDATE_BALANCE_FOR_LOGIN").post("");
                                    SharedPrefUtil.getInstance().putBoolean("MARK_LOGIN", true);
                                    LiveEventBus.get("TAG_UPDATE_HOME_PULL_REFRESH").post("");
                                    LiveEventBus.get("EVENT_UPDATE_HISTORY").post("");
                                    EventManager.refreshBookShelfList();

                                } catch (Throwable ex) {
                                    ex.printStackTrace();
                                }
                                finish();
                            }
                        });
            } else {
                // A cancelled sign-in logs nothing. Other failures log LoginError with the error
                // code and provider type when the result intent yields a response, and otherwise
                // with the raw result code.
                if (resultCode != RESULT_CANCELED) {
                    IdpResponse response = IdpResponse.fromResultIntent(data);
                    if (null != response) {
                        Map map = new HashMap();
                        map.put("code", "" + response.getError().getErrorCode());
                        map.put("providerKey", response.getProviderType());
                        MEventUtils.logEvent(MEventEnums.LoginError, map);
                    } else {
                        MEventUtils.logEvent(MEventEnums.LoginError, "code", "" + resultCode);
                    }
                }
                // Every result other than OK finishes right away, without resizing the window.
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 取消订阅
     */
    private void unsubscribe() {
        // The field is null when no request was ever started, and then there is nothing to cancel.
        if (null != mCompositeSubscription) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 添加订阅
     *
     * @param subscription
     */
    private void addSubscription(Subscription subscription) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        // Every request subscription goes into this one composite, so a single unsubscribe in
        // onDestroy cancels all of them.
        this.mCompositeSubscription.add(subscription);
    }

}
