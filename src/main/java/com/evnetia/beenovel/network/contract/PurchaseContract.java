/*
 * Order, product list and balance results arrive in MResponse, and order failures come separately
 * as a code with a message.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookOrder.DOrderBean;
import com.evnetia.beenovel.bean.payment.DBalanceBean;
import com.evnetia.beenovel.bean.payment.DProductsBean;

public interface PurchaseContract {
    interface View extends BaseUIContract.BaseView{
        void onGetOrder(MResponse<DOrderBean> order);

        void onShowProductList(MResponse<DProductsBean> data);

        void orderError(int code, String msg);

        void onShowBalance(MResponse<DBalanceBean> data);

        /**
         * A second balance callback of the same type, kept apart from onShowBalance.
         */
        void onShowBalance203(MResponse<DBalanceBean> data);

    }
}
