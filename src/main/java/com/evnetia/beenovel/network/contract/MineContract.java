/*
 * Adds one callback to the base view, which receives the balance as a DBalanceBean wrapped in
 * MResponse.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.payment.DBalanceBean;

public interface MineContract {

    interface View extends BaseUIContract.BaseView{
        void onShowBalance(MResponse<DBalanceBean> data);
    }
}
