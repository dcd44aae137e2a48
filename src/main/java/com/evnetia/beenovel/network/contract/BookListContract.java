/*
 * A single callback delivers a DHomeMoreBean list page with its refresh flag.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.bean.homeData.DHomeMoreBean;

public interface BookListContract {
    interface View extends BaseUIContract.BaseView{
        void onShowListFinish(DHomeMoreBean more, boolean isRefresh);
    }
}
