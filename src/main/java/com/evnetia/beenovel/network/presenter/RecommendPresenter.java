/*
 * Adds books to, removes books from and fetches the logged-in user's shelf. Each method returns
 * with no request and no callback when the user is logged out. Otherwise it subscribes on the io
 * scheduler, observes on the main thread and passes the subscription to add. Fetched shelf books
 * reach the view through RecommendContract.View's onShowRecommendList, while add and remove only
 * report completion or error.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.RecommendContract;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    private RequestAPI bookApi;

    @Inject
    public RecommendPresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * onNext ignores the response, so any answer that completes normally reaches the view as
     * onDataSuccess, whatever its code. Only a stream error gives onDataFail(0), and no analytics
     * event is logged either way.
     */
    public void addBook(String bookId) {
        if (!UsersModel.getInstance().isLogin()) return;
        add(bookApi.addShelfBook(bookId)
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
                        if (callbackView != null) callbackView.onDataFail(0);
                    }
                }));
    }

    /**
     * Follows the same pattern as addBook for removal: success on completion regardless of the
     * response code, onDataFail(0) on error, and no event.
     */
    public void deleteFromShelf(String bookId) {
        if (!UsersModel.getInstance().isLogin()) return;
        add(bookApi.removeShelfBook(bookId)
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
                        if (callbackView != null) callbackView.onDataFail(0);
                    }
                }));
    }

    /**
     * 获取书架书籍
     */
    public void getShelfBooks() {
        // A logged-out user gets neither a request nor a callback, so a waiting view receives
        // nothing.
        if (!UsersModel.getInstance().isLogin()) {
            return;
        }
        add(bookApi.getShelfBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DBookShelf>>>() {
                    @Override
                    public void onNext(MResponse<List<DBookShelf>> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // On a success code the list goes to the view without a null or
                                // empty check, followed by a BookShelfInterfaceSucc event.
                                List<DBookShelf> books = response.getData();
                                ((RecommendContract.View) callbackView).onShowRecommendList(books);
                                MEventUtils.logEvent(MEventEnums.BookShelfInterfaceSucc);
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.BookShelfInterfaceError,"code",response.getCode()+"");
                            }
                        }
                        else {
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.BookShelfInterfaceError,"code", "-100");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Fires after onNext on normal completion, so a failure code still ends
                        // with onDataSuccess after onDataFail.
                        if (callbackView != null) callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callbackView != null) callbackView.onDataFail(0);
                        // Unlike addBook and deleteFromShelf, errors here are also logged as an
                        // analytics event.
                        errorEvent(e, MEventEnums.BookShelfInterfaceError);
                    }
                }));
    }
}
