/*
 * Sends chapter error reports and loads chapter details for a view that must implement
 * ReportContract.View. Both requests run on the io scheduler, deliver on the main thread and have
 * their subscriptions passed to add. Results go through the shared callbackView, checked for null
 * before each use. Failure codes go to onDataFail and are logged as events, with -100 when either
 * the response or the view is missing.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.ReportContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    private RequestAPI bookApi;

    @Inject
    public ReportPresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    //提交错章请求
    public void postFeedbackChapter(String chapterId, int type, String content) {
        // chapterId, type and content are passed to the API unchanged, with no check on range or
        // emptiness.
        add(bookApi.postFeedbackChapter(chapterId, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onNext(MResponse response) {
                        if (response != null && callbackView != null) {
                            // Only a success code triggers onFeedbackResult, and onCompleted then
                            // also calls onDataSuccess, so on success the view gets both. On a
                            // failure code it gets onDataFail followed by onDataSuccess.
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                ((ReportContract.View) callbackView).onFeedbackResult();
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.fbContentError,"code", response.getCode()+"");
                            }
                        } else {
                            // A null response, or a view that has gone away, lands here and logs
                            // fbContentError with -100.
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.fbContentError,"code", "-100");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callbackView != null) callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (callbackView != null) callbackView.onDataFail(0);
                        // A transport error ends the stream without onCompleted, so the view sees
                        // onDataFail(0) alone.
                        errorEvent(e, MEventEnums.fbContentError);
                    }
                }));
    }

    //章节详情
    public void getChapterDetail(String chapterId) {
        // This is the same request as ReaderPresenter.getChapterDetail, but failures here are logged
        // under BookDetailError instead of ChapterDetailError.
        add(bookApi.getChapterDetail(chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DChapterDetail>>() {
                    @Override
                    public void onNext(MResponse<DChapterDetail> response) {
                        if (response != null && callbackView != null) {
                            // The detail reaches the view only with a success code. It is cast to
                            // ReportContract.View rather than ReadContract.View, so this presenter
                            // needs a view of that interface.
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                ((ReportContract.View) callbackView).onShowChapterDetailResult(response);
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.BookDetailError,"code", response.getCode()+"");
                            }
                        } else {
                            // A null response or a missing view lands here and logs
                            // BookDetailError with -100.
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.BookDetailError,"code", "-100");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext on normal completion, even when onNext reported a
                        // failure code.
                        if (callbackView != null) callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (callbackView != null) callbackView.onDataFail(0);
                        // onError replaces onCompleted, so the view sees only onDataFail(0) here,
                        // followed by a BookDetailError event.
                        errorEvent(e, MEventEnums.BookDetailError);
                    }
                }));
    }
}
