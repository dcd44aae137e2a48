/*
 * Fetches the top-level category list through RequestAPI and hands the full response to the view,
 * tagged with the gender the caller passed in. The request runs on the io scheduler and is
 * observed on the main thread, and the subscription goes to the inherited add. Success logs
 * HomeClassSucc. Non-success codes, null responses and thrown errors call onDataFail when a view
 * is present and log HomeClassError.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DCategoryBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.TopCateListContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopCateListPresenter extends BasePresenter<TopCateListContract.View> implements BaseUIContract.BasePresenter<TopCateListContract.View> {


    /**
     * Set once by the injected constructor and used for the single category request.
     */
    private RequestAPI bookApi;

    @Inject
    public TopCateListPresenter(RequestAPI api) {
        this.bookApi = api;
    }

    /**
     * gender is not sent with the request, because getCategoryListNew takes no arguments; it is
     * only handed to the view with the response, which is why it is final.
     */
    public void getCategoryList(final int gender) {
        add(bookApi.getCategoryListNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DCategoryBean>>>() {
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
                        // Logs the throwable under HomeClassError after the view has had
                        // onDataFail(0).
                        errorEvent(e, MEventEnums.HomeClassError);

                    }

                    @Override
                    public void onNext(MResponse<List<DCategoryBean>> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // The same response goes back for any gender value; only the
                                // number passed to the view differs.
                                callbackView.onShowCategoryList(response, gender);
                                MEventUtils.logEvent(MEventEnums.HomeClassSucc);
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.HomeClassError
                                        , "code", response.getCode() + "");
                            }
                        } else {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            // A null response or a missing view is logged as -100, while the view,
                            // if present, gets 0.
                            MEventUtils.logEvent(MEventEnums.HomeClassError
                                    , "code", "-100");
                        }
                    }
                }));
    }
}
