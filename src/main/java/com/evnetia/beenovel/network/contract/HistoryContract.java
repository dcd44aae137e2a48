/*
 * Delivers a plain list of DReadHistory entries with a refresh flag, not wrapped in MResponse.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.bean.bookshelf.DReadHistory;

import java.util.List;

public interface HistoryContract {

    interface View extends BaseUIContract.BaseView{
        void onHistoryResult(List<DReadHistory> history, boolean isRefresh);
    }
}
