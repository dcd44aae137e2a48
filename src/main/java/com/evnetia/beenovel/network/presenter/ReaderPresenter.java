/*
 * Runs the reader screen's network calls. Each public method builds one RequestAPI observable,
 * subscribes on the io scheduler, receives callbacks on the Android main thread and passes the
 * subscription to add. Results go back through the shared callbackView, which is null-checked
 * before each use. Chapter, order, config and catalog results are cast to ReadContract.View, so
 * the attached view must implement that interface. Failures reach the view through onDataFail and
 * are also logged as analytics events, with code -100 when either the response or the view is
 * missing.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookDetail.DCatalogBean;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.bean.bookOrder.DChapterOrder;
import com.evnetia.beenovel.bean.chapterDetail.DChapterConfig;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.ReadContract;
import com.evnetia.beenovel.ui.reader.ReadSettingModel;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReaderPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    /**
     * Injected API client that supplies every observable used here; it is assigned only in the
     * constructor.
     */
    private RequestAPI bookApi;

    @Inject
    public ReaderPresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Adds a book to the user's shelf. With a non-success code, the view first gets
     * onDataFail(code) from onNext and then onDataSuccess from onCompleted, because the stream
     * still completes normally.
     */
    public void addBook(String bookId) {
        // A logged-out user gets no request and no callback at all, so the view must not wait for
        // one.
        if (!UsersModel.getInstance().isLogin()) return;
        add(bookApi.addShelfBook(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onNext(MResponse response) {
                        // A null response, or a view that has gone away, falls to the else branch,
                        // which logs code -100 even when a real response arrived.
                        if (response != null && callbackView != null) {
                            if (response.getCode() != BookConstant.CODE_SUCC) {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.AddBookShelfError,"code", response.getCode()+"");
                            }
                        } else {
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.AddBookShelfError,"code", "-100");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext on every normal completion, including after a failure
                        // code was reported above.
                        if (callbackView != null) callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (callbackView != null) callbackView.onDataFail(0);
                        // In RxJava, onError replaces onCompleted, so on a transport error the
                        // view sees only onDataFail(0).
                        errorEvent(e, MEventEnums.AddBookShelfError);
                    }
                }));
    }

    /**
     * Fires one getChapterDetail request per chapter, all started at once, and an empty list sends
     * nothing. Each request calls back separately, so the view receives one result or failure per
     * chapter, in arrival order rather than list order.
     */
    public void loadChapter(List<DChaptersBean> chapters) {
        for (int i = 0; i < chapters.size(); i++) {
            getChapterDetail(chapters.get(i).getStringId());
        }
    }


    //章节详情
    public void getChapterDetail(String chapterId) {
        // Unlike addBook there is no login check, so the request is sent for any user.
        add(bookApi.getChapterDetail(chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DChapterDetail>>() {
                    @Override
                    public void onNext(MResponse<DChapterDetail> response) {
                        if (response != null && callbackView != null) {
                            // Only a success code passes the response to the view; any other code
                            // goes to onDataFail and a ChapterDetailError event carrying that
                            // code.
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                ((ReadContract.View) callbackView).onShowChapterDetailResult(response);
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.ChapterDetailError,"code", response.getCode()+"");
                            }
                        } else {
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.ChapterDetailError,"code", "-100");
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
                        errorEvent(e, MEventEnums.ChapterDetailError);
                    }
                }));
    }

    /**
     * Sends one reading-progress record for the given chapter and cursor, then reports success to
     * the view on completion. The empty onNext means the server's response and its code are not
     * looked at.
     */
    public void postStatisticRead(String chapterId, int cursor) {
        JSONObject jsonRootObj = null;
        try {
            jsonRootObj = new JSONObject();
            // 要传递的数据
            JSONArray logs = new JSONArray();

            JSONObject logJson = new JSONObject();
            // chapterId must parse as a long, and it is sent as a JSON number, so "1024" goes out
            // as 1024 rather than as a string.
            logJson.put("chapterId", Long.parseLong(chapterId));
            logJson.put("page", cursor);
            // Timestamp in whole seconds: 1234567 ms divided by 1000 gives 1234, with the
            // remainder dropped.
            logJson.put("createTs", System.currentTimeMillis() / 1000);
            logs.put(logJson);

            // The body has the shape {"logs":[{"chapterId":…,"page":…,"createTs":…}]}, a
            // one-element array.
            jsonRootObj.put("logs", logs);

        } catch (JSONException e) {
            // A JSONException is only printed; the request below is still sent with whatever was
            // built.
            e.printStackTrace();
        }

        String strJsonRootObj = "";
        if (jsonRootObj != null) {
            strJsonRootObj = jsonRootObj.toString();
        }

        add(bookApi.postStatisticRead(strJsonRootObj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onNext(MResponse response) {
                    }

                    @Override
                    public void onCompleted() {
                        if (callbackView != null) callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged locally and as an event but, unlike the other requests
                        // here, are not passed to the view.
                        LogUtils.e("onError: " + e);
                        errorEvent(e, MEventEnums.postStatisticReadError);
                    }
                }));
    }

    /**
     * 订阅章节
     */
    public void postChapterOrder(String chapterId, int position) {
        // position is not used here; it is handed back with the result so the view can tell which
        // call this answer belongs to.
        add(bookApi.postChapterOrder(chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DChapterOrder>>() {
                    @Override
                    public void onNext(MResponse<DChapterOrder> response) {
                        // The view receives the response whatever its code; only a success code
                        // adds events.
                        if (response != null && callbackView != null) {
                            ((ReadContract.View) callbackView).onShowChapterOrderResult(response, position);
                            if(response.getCode() == BookConstant.CODE_SUCC){
                                MEventUtils.logEvent(MEventEnums.ChapterOrderSucc);
                                // ChapterOrderUser is logged, and the flag set, only on a success
                                // seen while getNewUserOrder is false; later successes log
                                // ChapterOrderSucc alone. The return skips just those events, and
                                // onCompleted still runs afterwards.
                                if(ReadSettingModel.getInstance().getNewUserOrder()){
                                    return;
                                }
                                MEventUtils.logEvent(MEventEnums.ChapterOrderUser);
                                ReadSettingModel.getInstance().setNewUserOrder(true);
                            }
                        } else {
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.ChapterOrderFail,"code", "-100");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callbackView != null) callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onError: " + e);
                        if (callbackView != null) callbackView.onDataFail(0);
                        errorEvent(e, MEventEnums.ChapterOrderFail);
                    }
                }));
    }

    /**
     * 订阅章节配置
     */
    public void getChapterConfig(String chapterId, final int position) {
        // As in postChapterOrder, the response reaches the view regardless of its code, with
        // position passed back unchanged. No code-specific event is logged for a non-success
        // answer.
        add(bookApi.getChapterConfig(chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DChapterConfig>>() {
                    @Override
                    public void onNext(MResponse<DChapterConfig> response) {
                        if (response != null && callbackView != null) {
                            ((ReadContract.View) callbackView).onShowChapterConfigResult(response, position);
                        } else {
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.ChapterConfigFail,"code", "-100");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callbackView != null) callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onError: " + e);
                        if (callbackView != null) callbackView.onDataFail(0);
                        errorEvent(e, MEventEnums.ChapterConfigFail);
                    }
                }));
    }

    /**
     * 获取书籍目录
     */
    public void getBookTable(String bookId) {
        // Loads the book's catalog. Success is signalled from onNext right after the catalog is
        // delivered, and onCompleted is empty, so onDataSuccess fires only for a success code.
        add(bookApi.getBookTable(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DCatalogBean>>() {
                    @Override
                    public void onNext(MResponse<DCatalogBean> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                ((ReadContract.View) callbackView).onShowBookTableResult(response);
                                callbackView.onDataSuccess();
                            } else {
                                if (callbackView != null) callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.getBookTableError,"code", response.getCode()+"");
                            }
                        } else {
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.getBookTableError,"code", "-100");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onError: " + e);
                        if (callbackView != null) callbackView.onDataFail(0);
                        errorEvent(e, MEventEnums.getBookTableError);
                    }
                }));
    }
}
