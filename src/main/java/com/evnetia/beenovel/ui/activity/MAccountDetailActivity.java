/*
 * Profile screen that shows the account's avatar, display name, user ID and email, and lets the
 * user pick a new avatar and edit the name. Tapping the avatar opens a gallery picker. Its result
 * comes back in onActivityResult, which stores the cropped or compressed file path in strPhotoPath
 * and previews it. Save shows the loading dialog and then calls modifyAvatar. That checks the
 * name, uploads a picked image to Firebase Storage, fetches its download URL and passes it with
 * the name to uploadProfile for the server request. The request result lands in modifySuccess or
 * modifyError, and RxJava subscriptions are kept in mComposite and cancelled in onDestroy.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.utils.GlideEngine;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.view.ClearEditText;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;
import com.evnetia.beenovel.view.easyadapter.glide.GlideCircleTransform;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MAccountDetailActivity extends ParentActivity {

    @BindView(R.id.tv_heande_id_value)
    TextView tv_heande_id_value;
    @BindView(R.id.tv_heander_name_value)
    ClearEditText tv_heander_name_value;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_heander_name_mail_value)
    TextView tv_heander_name_mail_value;
    @BindView(R.id.rl_account_id)
    RelativeLayout rl_account_id;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Local path of the picked avatar image. It stays null until a pick succeeds, and while it is
     * null Save sends only the name with a null URL.
     */
    public String strPhotoPath = null;

    /**
     * Filled by setupComponent and used only by uploadProfile.
     */
    @Inject
    RequestAPI bookApi;

    /**
     * Collects the profile request subscriptions so onDestroy can cancel any that are still
     * running.
     */
    private CompositeSubscription mComposite = new CompositeSubscription();

    /**
     * Created in initView and shown by modifyLoading on Save. It is dismissed on a name validation
     * failure, in modifySuccess and in modifyError.
     */
    private LoadingProgressDialog mLoadingDialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MAccountDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        setupToobar(getResources().getString(R.string.bee_user_nav_Profile));
    }

    @Override
    public void initView() {
        mLoadingDialog = new LoadingProgressDialog(this);
        //获取本地保存的登录信息
        String displayName = SharedPrefUtil.getInstance().getString("LoginDisplayName");
        // Name and photo URL come from local preferences rather than from a network call, so the
        // screen shows whatever was last stored there.
        String photoUrl = SharedPrefUtil.getInstance().getString("LoginPhotoUrl");
        RequestOptions requestOptions = new RequestOptions().transform(new GlideCircleTransform());
        // The circle transform rounds the avatar, and the default avatar drawable is shown while
        // the image loads.
        Glide.with(mContext).load(photoUrl).placeholder(mContext.getResources().getDrawable(R.drawable.avatar_default)).apply(requestOptions).into(iv_profile);
        tv_heander_name_value.setText(displayName);
        tv_heander_name_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is consumed: it hides the keyboard and cursor. Returning
                // false for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏键盘
                    ((InputMethodManager)textView.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    //设置光标不可见
                    textView.setCursorVisible(false);
                    return true;
                }
                return false;
            }
        });
        // The ID comes from UsersModel. The email is set only when Firebase has a current user;
        // otherwise the field keeps its layout text.
        tv_heande_id_value.setText(UsersModel.getInstance().getUID());
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            tv_heander_name_mail_value.setText(firebaseUser.getEmail());
        }
        // Tapping the ID row copies the same UID shown above to the clipboard as plain text and
        // confirms with a toast.
        rl_account_id.setOnClickListener(view -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", UsersModel.getInstance().getUID());
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            Toast.makeText(MAccountDetailActivity.this, getResources().getString(R.string.bee_user_text_CopyToClipboard), Toast.LENGTH_LONG).show();
        });
        iv_profile.setOnClickListener(view -> {
            PictureSelectionModel model = PictureSelector.create(MAccountDetailActivity.this)
                    .openGallery(PictureMimeType.ofImage());
            // One image, cropped to a 1:1 square for the round avatar and compressed. Request code
            // CHOOSE_REQUEST must match the check in onActivityResult.
            model.selectionMode(PictureConfig.SINGLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isEnableCrop(true)
                    .isCompress(true)
                    .withAspectRatio(1, 1)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
        // The dialog is shown before validation, so every early return in modifyAvatar has to
        // dismiss it itself.
        btnSave.setOnClickListener(view -> {
            modifyLoading();
            modifyAvatar(strPhotoPath, tv_heander_name_value.getText().toString());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored and leaves the previous strPhotoPath
        // in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                LocalMedia localMedia = null;
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection mode, so only the first item is read. An empty list returns
                // without changing strPhotoPath.
                if (selectList.size() > 0) {
                    localMedia = selectList.get(0);
                }
                if (localMedia == null) return;
                MEventUtils.logEvent(MEventEnums.preUpdatePhotoSucc);
                // 裁剪过以裁剪图片为准，否则使用压缩图片
                strPhotoPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getCompressPath();
                // This previews the local file only; nothing is uploaded until Save is pressed.
                RequestOptions requestOptions = new RequestOptions().transform(new GlideCircleTransform());
                Glide.with(mContext).load(strPhotoPath).placeholder(mContext.getResources().getDrawable(R.drawable.avatar_default)).apply(requestOptions).into(iv_profile);
            }
        }
    }

    @Override
    public void initModelData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending profile request so its callbacks don't touch the closed screen. The
        // Firebase steps in modifyAvatar check isDestroyed instead.
        mComposite.unsubscribe();
    }

    /**
     * Sends the profile update with the avatar URL, which is null when no image was picked, and
     * the name. The call runs on the io scheduler and the result is handled on the main thread,
     * where the dialog and toasts are touched.
     */
    private void uploadProfile(String url, String displayName) {
        //异步调用网络请求，防止阻塞主线程
        Subscription subscription = bookApi.updateProfile(url, displayName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MResponse<Object>>() {
                            @Override
                            public void onNext(MResponse<Object> response) {
                                // Failures are logged with distinct codes: the server code for a
                                // non-success response, -100 for a null response, and -1 when the
                                // call throws.
                                if (response != null) {
                                    // Only BookConstant.CODE_SUCC counts as success; any other
                                    // code shows the failure toast.
                                    if (response.getCode() == BookConstant.CODE_SUCC) {
                                        modifySuccess();
                                        MEventUtils.logEvent(MEventEnums.updateAvatarSucc);
                                    } else {
                                        modifyError();
                                        MEventUtils.logEvent(MEventEnums.updateAvatarError, "code", String.valueOf(response.getCode()));
                                    }
                                } else {
                                    modifyError();
                                    MEventUtils.logEvent(MEventEnums.updateAvatarError, "code", String.valueOf(-100));
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                modifyError();
                                MEventUtils.logEvent(MEventEnums.updateAvatarError, "code", String.valueOf(-1));
                            }
                        });
        // Registered so onDestroy can cancel it.
        mComposite.add(subscription);
    }

    /**
     * Validates the name, then either sends the profile request at once (uri null) or first
     * uploads the file at uri. For example, an empty or null name, or one of 51 characters,
     * dismisses the dialog with a toast and sends nothing, while 50 characters passes. A name of
     * only spaces is not empty and passes.
     */
    private void modifyAvatar(String uri, String name) {
        if (StrUtil.isEmpty(name)) {
            mLoadingDialog.dismiss();
            Toast.makeText(MAccountDetailActivity.this, getResources().getString(R.string.bee_user_error_NicknameEmpty), Toast.LENGTH_LONG).show();
            return;
        }
        if (StrUtil.length(name) > 50) {
            mLoadingDialog.dismiss();
            Toast.makeText(MAccountDetailActivity.this, getResources().getString(R.string.bee_user_error_NicknameTooLerge), Toast.LENGTH_LONG).show();
            return;
        }
        if (uri == null) {
            uploadProfile(null, name);
        } else {
            // The avatar is stored under the signed-in user; with no session it cannot be saved.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null) {
                modifyError();
                return;
            }
            // The path depends only on the user's UID, so each new upload writes to the same
            // storage object, for example avatar/<uid>.jpg.
            String uploadPath = "/avatar/" + user.getUid() + ".jpg";
            StorageReference firebaseStorageReference = FirebaseStorage
                    .getInstance()
                    .getReference()
                    .child(uploadPath);
            // Two steps in order: the upload must succeed before the download URL is requested. A
            // failure at either step shows the error and sends no profile request. Once the screen
            // is destroyed, neither step goes on.
            firebaseStorageReference.putFile(Uri.fromFile(new File(uri)))
                    .addOnCompleteListener(task -> {
                        // The listener can run after the screen has closed; returning early avoids
                        // showing a dialog or toast on a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        if (!task.isSuccessful()) {
                            modifyError();
                            return;
                        }
                        firebaseStorageReference.getDownloadUrl()
                                .addOnCompleteListener(task2 -> {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (!task2.isSuccessful()) {
                                        modifyError();
                                        return;
                                    }
                                    //成功
                                    uploadProfile(task2.getResult().toString(), name);
                                });
                    });
        }
    }

    private void modifyLoading() {
        mLoadingDialog.show();
    }

    /**
     * Reloads the profile in UsersModel, then closes the dialog and confirms with a toast.
     */
    private void modifySuccess() {
        UsersModel.getInstance().reloadProfile();
        mLoadingDialog.dismiss();
        Toast.makeText(MAccountDetailActivity.this, getResources().getString(R.string.bee_user_tip_ProfileUpdated), Toast.LENGTH_LONG).show();
    }

    /**
     * Shared failure exit for a missing session, a failed upload or download URL step, and a
     * failed or rejected profile request.
     */
    private void modifyError() {
        mLoadingDialog.dismiss();
        Toast.makeText(MAccountDetailActivity.this, getResources().getString(R.string.bee_user_tip_ProfileUpdateFailed), Toast.LENGTH_LONG).show();
    }
}
