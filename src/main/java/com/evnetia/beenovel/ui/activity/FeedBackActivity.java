/*
 * Text typed by the user is trimmed and, if anything is left, passed to FeedbackPresenter. Success
 * shows a toast and finishes the screen, while failures go to the shared handler and leave the
 * text in place. The presenter is attached in initModelData and detached in onDestroy.
 */
package com.evnetia.beenovel.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.FeedbackContract;
import com.evnetia.beenovel.network.presenter.FeedbackPresenter;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ToastUtils;

import javax.inject.Inject;

/**
 * Sends the user's feedback text to the server; an empty text is not sent.
 */
public class FeedBackActivity extends ParentActivity implements FeedbackContract.View {

    @Inject
    FeedbackPresenter mPresenter;

    private EditText mEtContent;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initToolBar() {
        setupToobar(getString(R.string.feedback_title));
    }

    @Override
    public void initModelData() {
        mPresenter.attach(this);
    }

    @Override
    public void initView() {
        MEventUtils.logEvent(MEventEnums.Feedback);
        mEtContent = findViewById(R.id.et_feedback_content);
        Button send = findViewById(R.id.btn_feedback_send);
        send.setOnClickListener(v -> {
            // Trimmed first, so text of only spaces counts as empty.
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(getString(R.string.str_feedback_no_empty));
                return;
            }
            // Nothing stops a second tap from sending again before the answer arrives.
            mPresenter.feedback(content);
        });
    }

    @Override
    public void onFeedbackFinish() {
        ToastUtils.showToast(getString(R.string.feedback_sent));
        finish();
    }

    @Override
    public void onDataSuccess() {
    }

    @Override
    public void onDataFail(int code) {
        // The screen stays open, so the same text can be sent again.
        handleDataFail(this, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }
}
