/*
 * Loads hot search words and paged book search results through the injected RequestAPI, and
 * reports them to the view held in the inherited callbackView. Each subscription is handed to the
 * inherited add. Every observer checks callbackView for null before calling it, so a reply that
 * arrives after the view is gone is dropped, but its analytics event is still logged. Hot words
 * come from a disk-cache observable and then a network observable, one after the other; search
 * results come from the network only. Replies are split on BookConstant.CODE_SUCC: any other code
 * goes to onDataFail and is logged as an event.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.search.DHotWord;
import com.evnetia.beenovel.bean.search.DSearchBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.SearchContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.RxHelp;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<SearchContract.View>
        implements BaseUIContract.BasePresenter<SearchContract.View> {

    /**
     * Set once by the injected constructor; both requests in this presenter go through it.
     */
    private RequestAPI bookApi;


    @Inject
    public SearchPresenter(RequestAPI api) {
        this.bookApi = api;
    }


    public void getHotWordList() {
        //先从缓存中获取，再从网络获取
        String cacheKey = StringUtils.creatAcacheKey("hot_search_words");
        // The gender sent is the stored DEFAULT_GENDER, with 0 as the default argument. The reply
        // then passes through the cache-list transformer, keyed by the same cacheKey that the disk
        // read below uses.
        Observable<MResponse<List<String>>> fromNetWork = bookApi
                .getHotWord(SharedPrefUtil.getInstance().getInt("DEFAULT_GENDER", 0))
                .compose(RxHelp.rxCacheListHelper(cacheKey));

        // Raw Observable that reads DHotWord from disk under the same cacheKey as the network
        // chain.
        Observable fromCache = RxHelp
                .rxCreateDiskObservable(cacheKey, DHotWord.class);

        // concat subscribes to the cache first and to the network only after the cache completes.
        // So onNext can run twice (cached words, then fresh ones), and onCompleted runs once,
        // after both. An error from the cache ends the chain before the network is asked.
        add(Observable.concat(fromCache, fromNetWork)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<String>>>() {
                    @Override
                    public void onCompleted() {
                        if (callbackView != null) {
                            callbackView.onDataSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are only logged: the view gets neither onDataFail nor
                        // onDataSuccess, and no HotError event is sent.
                        LogUtils.d("onError: " + e);
                    }

                    @Override
                    public void onNext(MResponse<List<String>> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // The view gets a copy, not the list inside the response. A null
                                // or empty list shows nothing and reports no failure.
                                List<String> data = copyList(response.getData());
                                if (data != null && !data.isEmpty()) {
                                    callbackView.onShowHotWordList(data);
                                }
                            } else {
                                // The server's own code is handed to the view and also logged with
                                // the HotError event.
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.HotError
                                        , "code", response.getCode() + "");
                            }
                        } else {
                            // Reached when the response is null or the view is gone. The event
                            // then carries -100, while the view, if present, gets 0.
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.HotError
                                    , "code", "-100");
                        }

                    }
                }));

    }

    /**
     * 复制数据列表
     */
    private List<String> copyList(List<String> data) {
        // Null in gives null out; an empty list gives a new empty list.
        if (data == null) {
            return null;
        }
        List<String> arrayList = new ArrayList<>();
        //直接添加
        for (String str : data) {
            // Elements are copied by reference, nulls included, so the copy keeps the same size
            // and order.
            arrayList.add(str);
        }
        return arrayList;
    }

    /**
     * key and start go unchanged to searchBooksNew. The request runs on the io scheduler and
     * results come back on the main thread.
     */
    public void getSearchResultList(String key, int start) {
        add(bookApi.searchBooksNew(key,start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DSearchBean>>>() {
                    @Override
                    public void onCompleted() {
                        if (null != callbackView) {
                            callbackView.onDataSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(e.toString());
                        if (callbackView != null) {
                            callbackView.onDataFail(0);
                        }
                        // Logs the throwable under OpenSearchError; the view has already had
                        // onDataFail(0) just above.
                        errorEvent(e, MEventEnums.OpenSearchError);
                    }

                    @Override
                    public void onNext(MResponse<List<DSearchBean>> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // The success event is logged before the list is checked, so an
                                // empty result still counts as a success.
                                MEventUtils.logEvent(MEventEnums.OpenSearchSucc);
                                List<DSearchBean> data = response.getData();
                                if (data != null && !data.isEmpty()) {
                                    callbackView.onShowSearchResultList(data);
                                } else {
                                    // A null list and an empty list both reach the view as null.
                                    callbackView.onShowSearchResultList(null);
                                }
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.OpenSearchError
                                        , "code", response.getCode() + "");
                            }
                        } else {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.OpenSearchError
                                    , "code", "-100");
                        }
                    }
                }));
    }
}
