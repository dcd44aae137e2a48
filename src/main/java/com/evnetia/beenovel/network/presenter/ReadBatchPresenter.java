/*
 * Supports a batch chapter purchase: it fetches a chapter's detail, the book's batch configuration
 * and the item configuration from a start point, and it posts a batch order. Each result is passed
 * to the view cast to BatchBuyContract.View. Each request is subscribed on the io scheduler,
 * observed on the Android main thread and registered through the inherited add. Every failure goes
 * to onBatchError, with code 0 for transport errors and null responses and otherwise the server
 * code, plus an analytics event named for that step. The requests are independent, so the view
 * receives their results in whatever order they complete.
 */
package com.evnetia.beenovel.network.presenter;

import android.content.Context;
import android.util.Log;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookOrder.BatchConfigText;
import com.evnetia.beenovel.bean.bookOrder.DBatchItemConfigBean;
import com.evnetia.beenovel.bean.bookOrder.DBatchOrderBean;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.BatchBuyContract;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadBatchPresenter extends BasePresenter implements BaseUIContract.BasePresenter {
    /**
     * The fully qualified class name, used as the logcat tag for the onError messages below.
     */
    private static final String TAG = ReadBatchPresenter.class.getName();

    private RequestAPI bookApi;

    @Inject
    public ReadBatchPresenter(Context context, RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Loads one chapter's detail; success calls onBatchChapterDetail and then onDataSuccess.
     */
    public void getChapter_detail(String chapterId) {
        add(bookApi.getChapterDetail(chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DChapterDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged at error level through android.util.Log, where the other
                        // presenters use LogUtils.d.
                        Log.e(TAG, "onError: " + e);
                        if (null != callbackView) {
                            ((BatchBuyContract.View) callbackView).onBatchError(0);
                        }
                        errorEvent(e, MEventEnums.batchChapterDetailError);
                    }

                    @Override
                    public void onNext(MResponse<DChapterDetail> data) {
                        // Both the response and the view must be non-null; otherwise the view, if
                        // present, gets 0 and the event is logged with code "-100".
                        if(null!= data && null!= callbackView ){
                            if(data.getCode() == BookConstant.CODE_SUCC){
                                ((BatchBuyContract.View) callbackView).onBatchChapterDetail(data);
                                ((BatchBuyContract.View) callbackView).onDataSuccess();
                            }else {
                                ((BatchBuyContract.View) callbackView).onBatchError(data.getCode());
                                MEventUtils.logEvent(MEventEnums.batchChapterDetailError,"code",data.getCode()+"");
                            }
                        } else {
                            if (null != callbackView){
                                ((BatchBuyContract.View) callbackView).onBatchError(0);
                            }
                            MEventUtils.logEvent(MEventEnums.batchChapterDetailError,"code","-100");
                        }
                    }
                })
        );
    }

    /**
     * Fetches the batch purchase configuration for a book. The id is a long here, while the other
     * methods take string ids.
     */
    public void getBatchConfig(long bookId) {
        add(bookApi.getBatchConfig(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<BatchConfigText>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e);
                        if (null != callbackView) {
                            ((BatchBuyContract.View) callbackView).onBatchError(0);
                        }
                        // The throwable goes to errorEvent under getBatchConfigError, so each
                        // step's failures are counted under their own event.
                        errorEvent(e, MEventEnums.getBatchConfigError);
                    }

                    @Override
                    public void onNext(MResponse<BatchConfigText> data) {
                        if(null!= data && null!= callbackView ){
                            if(data.getCode() == BookConstant.CODE_SUCC){
                                ((BatchBuyContract.View) callbackView).onBatchConfigResult(data);
                                ((BatchBuyContract.View) callbackView).onDataSuccess();
                            }else {
                                ((BatchBuyContract.View) callbackView).onBatchError(data.getCode());
                                MEventUtils.logEvent(MEventEnums.getBatchConfigError,"code",data.getCode()+"");
                            }
                        } else {
                            if (null != callbackView){
                                ((BatchBuyContract.View) callbackView).onBatchError(0);
                            }
                            MEventUtils.logEvent(MEventEnums.getBatchConfigError,"code","-100");
                        }
                    }
                })
        );
    }

    /**
     * Fetches the item configuration for a book, starting from start, which is forwarded to the
     * API as given.
     */
    public void getBatchItemConfig(String bookId, String start) {
        add(bookApi.getBatchItemConfig(bookId, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DBatchItemConfigBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e);
                        if (null != callbackView) {
                            ((BatchBuyContract.View) callbackView).onBatchError(0);
                        }
                        errorEvent(e, MEventEnums.getBatchItemConfigError);
                    }

                    @Override
                    public void onNext(MResponse<DBatchItemConfigBean> data) {
                        if(null!= data && null!= callbackView ){
                            // Success delivers the item configuration through
                            // onBatchItemConfigResult before onDataSuccess; any other code goes to
                            // onBatchError with the server code.
                            if(data.getCode() == BookConstant.CODE_SUCC){
                                ((BatchBuyContract.View) callbackView).onBatchItemConfigResult(data);
                                ((BatchBuyContract.View) callbackView).onDataSuccess();
                            }else {
                                ((BatchBuyContract.View) callbackView).onBatchError(data.getCode());
                                MEventUtils.logEvent(MEventEnums.getBatchItemConfigError,"code",data.getCode()+"");
                            }
                        } else {
                            if (null != callbackView){
                                ((BatchBuyContract.View) callbackView).onBatchError(0);
                            }
                            MEventUtils.logEvent(MEventEnums.getBatchItemConfigError,"code","-100");
                        }
                    }
                })
        );
    }

    /**
     * Posts an order for the given chapter ids; both strings are sent as is, with no checks here.
     */
    public void postBatchOrder(String bookId, String chapterIds) {
        add(bookApi.postBatchOrder(bookId, chapterIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DBatchOrderBean>>() {
                    // Nothing is sent on completion, so onDataSuccess comes only from onNext on a
                    // success code.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e);
                        if (null != callbackView) {
                            ((BatchBuyContract.View) callbackView).onBatchError(0);
                        }
                        errorEvent(e, MEventEnums.postBatchOrderError);
                    }

                    @Override
                    public void onNext(MResponse<DBatchOrderBean> data) {
                        if(null!= data && null!= callbackView ){
                            if(data.getCode() == BookConstant.CODE_SUCC){
                                ((BatchBuyContract.View) callbackView).onBatchOrderResult(data);
                                ((BatchBuyContract.View) callbackView).onDataSuccess();
                                // BatchOrderSucc is logged only for CODE_SUCC and only after the
                                // view callbacks; no other method in this class logs a success
                                // event.
                                MEventUtils.logEvent(MEventEnums.BatchOrderSucc);
                            }else {
                                ((BatchBuyContract.View) callbackView).onBatchError(data.getCode());
                                MEventUtils.logEvent(MEventEnums.postBatchOrderError,"code",data.getCode()+"");
                            }
                        } else {
                            // A null response, or a detached view, ends here, and the event is
                            // logged with code "-100".
                            if (null != callbackView){
                                ((BatchBuyContract.View) callbackView).onBatchError(0);
                            }
                            MEventUtils.logEvent(MEventEnums.postBatchOrderError,"code","-100");
                        }
                    }
                })
        );
    }
}
