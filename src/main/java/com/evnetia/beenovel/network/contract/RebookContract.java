/*
 * Delivers a DRebookList to the view directly, not wrapped in MResponse.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.bean.bookDetail.DRebookList;

public interface RebookContract {
    interface View extends BaseUIContract.BaseView{
        void onRebookResult(DRebookList data);
    }
}
