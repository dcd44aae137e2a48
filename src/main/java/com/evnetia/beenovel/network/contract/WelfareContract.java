/*
 * Gift center, new-user gift list, gift-add and daily check results all arrive in MResponse.
 * onGiftAddFinish and onDailyCheckResult share the DDailyCheckBean type.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.newUser.DNewUserGiftBean;
import com.evnetia.beenovel.bean.wealCenter.DDailyCheckBean;
import com.evnetia.beenovel.bean.wealCenter.DGiftCenterBean;

public interface WelfareContract {
    interface View extends BaseUIContract.BaseView{
        void onShowGiftCenter(MResponse<DGiftCenterBean> data);
        void onGiftAddFinish(MResponse<DDailyCheckBean> data);

        void onShowNewUserGiftList(MResponse<DNewUserGiftBean> data);

        void onDailyCheckResult(MResponse<DDailyCheckBean> result);
    }
}
