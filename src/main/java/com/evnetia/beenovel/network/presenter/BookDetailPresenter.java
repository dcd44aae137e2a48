/*
 * Drives the book detail screen by fetching book details and comment pages, adding a book to the
 * shelf, and sending comment like and unlike requests. Each request runs on the IO scheduler and
 * delivers its result on the Android main thread, so view callbacks touch the UI on that thread.
 * Its Subscription goes into the inherited composite, so detach cancels every pending request.
 * Server success is decided by comparing the response code with BookConstant.CODE_SUCC. Each
 * failure path calls onDataFail and logs an event; a null response or a missing view is logged
 * with code "-100".
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookDetail.DBookBean;
import com.evnetia.beenovel.bean.bookDetail.DCommentListBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.BookDetailContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDetailPresenter extends BasePresenter<BookDetailContract.View> implements BaseUIContract.BasePresenter<BookDetailContract.View> {


    private RequestAPI bookApi;

    @Inject
    public BookDetailPresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    public void addBook(String bookId) {
        // A logged-out user gets no request, no view callback and no event.
        if(!UsersModel.getInstance().isLogin()){
            //未登录不添加书籍
            return ;
        }
        Subscription subscribe = bookApi.addShelfBook(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        // onDataFail(0) reports a transport failure, while a server failure passes
                        // the response's own code.
                        if (callbackView != null) callbackView.onDataFail(0);
                        errorEvent(e, MEventEnums.AddBookShelfError);
                    }

                    @Override
                    public void onNext(MResponse response) {
                        // Both conditions gate the branch. With a non-null response but no
                        // attached view, control falls to the else branch and logs "-100" even
                        // though the server answered.
                        if (response != null && callbackView != null) {
                            // On success the result callback runs before onDataSuccess. For
                            // example, a code equal to CODE_SUCC calls onAddBookShelf, then
                            // onDataSuccess. Any other code, such as 500, calls onDataFail(500)
                            // and logs "500".
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                callbackView.onAddBookShelf(response);
                                callbackView.onDataSuccess();
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.AddBookShelfError, "code", response.getCode() + "");
                            }
                        } else {
                            if (callbackView!=null)
                                callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.AddBookShelfError, "code", "-100");
                        }
                    }
                });
        add(subscribe);
    }


    /**
     * bookId is forwarded unchanged to getBookDetailNew. The result reaches the view through
     * onShowBookResult as the whole MResponse, not just its data.
     */
    public void getBookDetail(String bookId) {
        Subscription subscribe=bookApi.getBookDetailNew(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DBookBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        if (callbackView != null) callbackView.onDataFail(0);

                        errorEvent(e, MEventEnums.BookDetailError);
                    }

                    @Override
                    public void onNext(MResponse<DBookBean> response) {

                        if (response!=null&&callbackView!=null){
                            if (response.getCode()==BookConstant.CODE_SUCC){
                                callbackView.onShowBookResult(response);
                                callbackView.onDataSuccess();
                            }else{
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.BookDetailError, "code",response.getCode()+"");
                            }
                        }else{
                            // The view check is repeated here because this branch also runs when
                            // only the response was null.
                            if (callbackView!=null)
                                callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.BookDetailError, "code", "-100");
                        }
                    }
                });
        add(subscribe);
    }


    /**
     * Only the request is sent. All three callbacks are empty, so neither the view nor the event
     * log sees the outcome.
     */
    public void postCommentLike(long id) {
        Subscription subscribe=bookApi.postCommentLike(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MResponse mResponse) {

                    }
                });
        add(subscribe);
    }


    /**
     * This mirrors postCommentLike with the unlike endpoint. The outcome likewise reaches neither
     * the view nor the event log.
     */
    public void postCommentUnLike(long id) {
        Subscription subscribe=bookApi.postCommentUnLike(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MResponse mResponse) {

                    }
                });
        add(subscribe);
    }


    /**
     * page, sort and from are all sent to getCommentList, but only sort and isRefresh are handed
     * back to the view. That is why those two, and page, are final for the anonymous observer.
     */
    public void getCommentList(String bookId, final int page, final int sort, int from, final boolean isRefresh) {
        Subscription subscribe=bookApi.getCommentList(bookId, page, sort, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DCommentListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other requests here, comment-list failures use 1002 for both
                        // a transport error and a null response. A server error code is still
                        // passed as is.
                        if (callbackView != null) callbackView.onDataFail(1002);
                        errorEvent(e, MEventEnums.CommentListError);
                    }

                    @Override
                    public void onNext(MResponse<DCommentListBean> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // The view gets the whole response plus the sort and refresh flag
                                // it was requested with, so it can tell which list to fill and
                                // whether to replace it.
                                callbackView.onShowCommentListFinish(response, sort, isRefresh);
                                callbackView.onDataSuccess();
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.CommentListError, "code", response.getCode() + "");
                            }
                        } else {
                            if (callbackView!=null)
                                callbackView.onDataFail(1002);
                            MEventUtils.logEvent(MEventEnums.CommentListError, "code", "-100");
                        }
                    }
                });
        add(subscribe);
    }

}
