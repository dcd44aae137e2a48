/*
 * Lets the user give a book a star rating and a written review, then sends both through the
 * injected comment presenter. setupComponent injects the presenter, initModelData reads the book
 * id from the launching intent, and initView needs that presenter already injected because it
 * attaches this screen to it and wires up the input listeners. The post button and the keyboard
 * send action both go through sendContent, which checks the input, shows the loading dialog and
 * posts. Each presenter callback closes the dialog; a success also broadcasts an update event and
 * closes the screen. onDestroy detaches the presenter and drops the dialog.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.PostCommentContract;
import com.evnetia.beenovel.network.presenter.CommentPresenter;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.utils.ToastUtils;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;
import com.evnetia.beenovel.view.easyadapter.glide.GlideCircleTransform;

import javax.inject.Inject;

/**
 * 詳細頁面 - 寫評分
 */
public class PostCommentActivity extends ParentActivity implements
    PostCommentContract.View,
    TextView.OnEditorActionListener {

  @BindView(R.id.et_feedback)
  EditText et_feedback;
  @BindView(R.id.tv_post_btn)
  TextView tv_post_btn;
  @BindView(R.id.tv_post_count)
  TextView tv_post_count;
  @BindView(R.id.iv_user_name)
  TextView iv_user_name;
  @BindView(R.id.iv_post_back)
  ImageView iv_post_back;
  @BindView(R.id.iv_profile)
  ImageView iv_profile;
  @BindView(R.id.ratingBar)
  RatingBar ratingBar;

  private LoadingProgressDialog mLoadingProgressDialog;

  /**
   * Intent extra key that startActivity writes and initModelData reads back into bookId.
   */
  public static String INTENT_BOOK_ID = "bookId";
  public String bookId;

  @Inject
  CommentPresenter mPresenter;

  public static void startActivity(Context context, String bookId) {
    // An empty id starts nothing, so this screen is only opened with a book to post for.
    if (!bookId.isEmpty())
      context.startActivity(new Intent(context, PostCommentActivity.class)
          .putExtra(INTENT_BOOK_ID, bookId));
  }

  @Override
  protected void setupComponent(AppComponent appComponent) {
    DaggerHomeComponent.builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @Override
  public void initModelData() {
    bookId = getIntent().getStringExtra(INTENT_BOOK_ID);
  }

  @Override
  public void initToolBar() {

  }

  @Override
  public void initView() {
    // Attached before any post can happen, so the presenter's result and error callbacks reach
    // this screen.
    mPresenter.attach(this);
    mLoadingProgressDialog = new LoadingProgressDialog(this);

    // Name and photo come from values saved in shared preferences under these keys, not from the
    // intent.
    String displayName = SharedPrefUtil.getInstance().getString("LoginDisplayName");
    String photoUrl = SharedPrefUtil.getInstance().getString("LoginPhotoUrl");

    // 圓形條型
    RequestOptions requestOption = new RequestOptions()
        .transform(new GlideCircleTransform());

    // Draws the saved photo as a circle, with the default profile icon as the placeholder.
    Glide.with(mContext)
        .load(photoUrl)
        .placeholder(mContext.getResources().getDrawable(R.drawable.icon_profile_default))
        .apply(requestOption)
        .into(iv_profile);
    iv_user_name.setText(displayName);

    et_feedback.setOnEditorActionListener(this);
    et_feedback.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the current length over a fixed 200, so 37 typed characters display "37/200". This
        // listener only shows the count and does not trim or cut the text.
        tv_post_count.setText(et_feedback.getText().length() + "/200");
      }
    });

    tv_post_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendContent();
      }
    });

    iv_post_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void onDataSuccess() {

  }

  @Override
  public int setupLayoutId() {
    return R.layout.activity_post_comment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

    // Only the send action posts, but true is returned for every action, so the editor consumes
    // all of them.
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      sendContent();
    }
    return true;
  }

  private void sendContent() {

    // A rating of zero blocks posting before the text is checked, so only the rating message
    // appears when both are missing.
    if (ratingBar.getRating() <= 0) {
      ToastUtils.showToast(getString(R.string.str_rating_must_give));
      return;
    }

    // Trimming rejects text made only of spaces, but the untrimmed text is what gets sent.
    if (et_feedback.getText().toString().trim().length() > 0) {
      mLoadingProgressDialog.show();

      // Stars are doubled into an integer score, so 3.5 stars become 7 and 5 stars become 10. The
      // cast drops any fraction left after doubling.
      int ratingBarScore = (int) (ratingBar.getRating() * 2);

      mPresenter.postBookComment(bookId, ratingBarScore, et_feedback.getText().toString());
    } else {
      ToastUtils.showToast(getString(R.string.str_feedback_no_empty));
    }
  }

  @Override
  public void onPostCommentResult() {
    mLoadingProgressDialog.dismiss();
    // Posts an empty payload under this key so that any observer of it can reload its comments.
    LiveEventBus.get("TAG_UPDATE_COMMENT").post("");

    Toast.makeText(this, getResources().getString(R.string.str_comment_success), Toast.LENGTH_SHORT)
        .show();
    finish();
  }

  @Override
  public void onDataFail(int code) {
    mLoadingProgressDialog.dismiss();
    // The failure code is ignored and a generic message is shown.
    ToastUtils.showToast(getResources().getString(R.string.intent_fail));
  }

  @Override
  public void onPostError(int errorCode, String message) {
    mLoadingProgressDialog.dismiss();
    // Shows the server's message as given; the error code is not used.
    ToastUtils.showToast(message);
  }

  @Override
  public void onDestroy() {

    // Both fields are null-checked because injection or initView may not have run before the
    // activity is destroyed.
    if (mPresenter != null) {
      mPresenter.detach();
    }

    if (mLoadingProgressDialog != null) {
      mLoadingProgressDialog.dismiss();
      mLoadingProgressDialog = null;
    }
    super.onDestroy();
  }
}
