package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DCategoryBean;

import java.util.List;

public interface TopCateListContract {

    interface View extends BaseUIContract.BaseView{
        /**
         * The gender asked for is passed separately from the response.
         */
        void onShowCategoryList(MResponse<List<DCategoryBean>> data, int gender);
    }
}
