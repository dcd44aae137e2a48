/*
 * Declares three list callbacks, each a bare list with a refresh flag. The buy-order and expire
 * lists share DRechargeListBean, while consume entries use DConsumeListBean.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.bean.DConsumeListBean;
import com.evnetia.beenovel.bean.DRechargeListBean;

import java.util.List;

public interface OrderHistoryContract {
    interface View extends BaseUIContract.BaseView{
        void onShowBuyOrderFinish(List<DRechargeListBean> data, boolean isRefresh);
        void onShowConsumeFinish(List<DConsumeListBean> data, boolean isRefresh);
        void onShowExpireFinish(List<DRechargeListBean> data, boolean isRefresh);
    }
}
