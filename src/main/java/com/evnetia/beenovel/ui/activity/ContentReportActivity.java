/*
 * The chapter id from the intent drives two requests. The first fetches the chapter's detail to
 * show its title. The second, on Send, posts the chosen kind and the trimmed note through
 * ReportPresenter. A successful post shows a toast and closes the screen, and failures go to the
 * shared handler.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.ReportContract;
import com.evnetia.beenovel.network.presenter.ReportPresenter;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ToastUtils;

import javax.inject.Inject;

/**
 * Reports a problem with a chapter: the kind of problem (its index among the choices) and a note.
 */
public class ContentReportActivity extends ParentActivity implements ReportContract.View {

    @Inject
    ReportPresenter mPresenter;

    private String mChapterId;
    private RadioGroup mRgType;
    private EditText mEtContent;
    private TextView mTvChapter;

    public static void startActivity(Context context, String chapterId) {
        context.startActivity(new Intent(context, ContentReportActivity.class).putExtra("chapterId", chapterId));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_content_report;
    }

    @Override
    public void initToolBar() {
        setupToobar(getString(R.string.report_title));
    }

    @Override
    public void initModelData() {
        // initView sends requests with mChapterId, so it must be read before initView runs.
        mChapterId = getIntent().getStringExtra("chapterId");
        mPresenter.attach(this);
    }

    @Override
    public void initView() {
        MEventUtils.logEvent(MEventEnums.OpenFeedbackContent);
        mTvChapter = findViewById(R.id.tv_report_chapter);
        mRgType = findViewById(R.id.rg_report_type);
        mEtContent = findViewById(R.id.et_report_content);
        findViewById(R.id.btn_report_send).setOnClickListener(v -> {
            // With no choice checked, the id is View.NO_ID, so findViewById finds nothing and
            // indexOfChild gives -1.
            int type = mRgType.indexOfChild(findViewById(mRgType.getCheckedRadioButtonId()));
            MEventUtils.logEvent(MEventEnums.SendChapterContent);
            // A missing choice (-1) is sent as 0, the first kind; the note may be empty.
            mPresenter.postFeedbackChapter(mChapterId, Math.max(type, 0), mEtContent.getText().toString().trim());
        });
        // Only the title is shown from the answer; the report does not wait for it.
        mPresenter.getChapterDetail(mChapterId);
    }

    @Override
    public void onShowChapterDetailResult(MResponse<DChapterDetail> data) {
        mTvChapter.setText(data.getData().getTitle());
    }

    @Override
    public void onFeedbackResult() {
        ToastUtils.showToast(getString(R.string.report_sent));
        // The screen stays open on failure, so the user can send again.
        finish();
    }

    @Override
    public void onDataSuccess() {
    }

    @Override
    public void onDataFail(int code) {
        handleDataFail(this, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }
}
