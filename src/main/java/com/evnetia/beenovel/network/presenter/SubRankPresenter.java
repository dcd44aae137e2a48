/*
 * Fetches a ranking list by rank id through RequestAPI and passes the full response to the view,
 * along with a flag that marks a first page. The request runs on the io scheduler and is observed
 * on the main thread; its subscription goes to the inherited add. The gender comes from shared
 * preferences, not from the caller, and the page number is used only after the reply arrives.
 * Every failure path calls onDataFail when a view is present and logs a HomeSubRankError event,
 * and success logs HomeSubRankSucc.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.SubRankContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubRankPresenter extends BasePresenter<SubRankContract.View> implements BaseUIContract.BasePresenter<SubRankContract.View> {

    /**
     * Set once by the injected constructor and used for the single ranking request.
     */
    private RequestAPI bookApi;

    @Inject
    public SubRankPresenter(RequestAPI api) {
        this.bookApi = api;
    }

    /**
     * The request uses the stored DEFAULT_BOOK_STORE_GENDER. The page only picks the refresh flag
     * handed to the view.
     */
    public void getRankList(final String rankId, final String versionName, final int page) {
        // The request sends only rankId and the stored gender; page is final so the anonymous
        // observer can read it later.
        add(bookApi.getSubChart(rankId, SharedPrefUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DSubCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                        if (callbackView != null) {
                            callbackView.onDataSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (callbackView != null) {
                            callbackView.onDataFail(0);
                        }
                        // Logs the throwable under HomeSubRankError after the view has had
                        // onDataFail(0).
                        errorEvent(e, MEventEnums.HomeSubRankError);
                    }

                    @Override
                    public void onNext(MResponse<List<DSubCategoryBean>> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // A page of 0 or 1 (or any negative value) gives true; 2 or more
                                // gives false.
                                if (page <= 1) {
                                    callbackView.onShowRankList(response,true);
                                } else {
                                    callbackView.onShowRankList(response,false);
                                }
                                // The success event is logged only after the view has received the
                                // list.
                                MEventUtils.logEvent(MEventEnums.HomeSubRankSucc);
                            } else {
                                // The server's code goes to the view unchanged and is also logged
                                // with the event.
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.HomeSubRankError
                                        , "code", response.getCode() + "");
                            }
                        } else {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            // A null response or a missing view is logged as -100; the view, if
                            // present, gets 0.
                            MEventUtils.logEvent(MEventEnums.HomeSubRankError
                                    , "code", "-100");
                        }
                    }
                }));
    }
}
