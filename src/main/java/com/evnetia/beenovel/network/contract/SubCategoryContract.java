/*
 * A single callback delivers a DSubCategoryBean list wrapped in MResponse, together with a refresh
 * flag.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;

import java.util.List;

public interface SubCategoryContract {

    interface View extends BaseUIContract.BaseView{

        void onShowCategoryList(MResponse<List<DSubCategoryBean>> data, boolean isRefresh);

    }
}
