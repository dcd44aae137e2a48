package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.bean.bookFetured.DFeaturedBaseBean;
import com.evnetia.beenovel.bean.bookTopic.DTopicList;

import java.util.List;

public interface HomeCompleteContract {

    /**
     * Category and onShowWanBenFinish results carry the gender they were asked for and a refresh
     * flag; the topic callback gets the response alone.
     */
    interface View extends BaseUIContract.BaseView{
        void onShowCategoryList(MResponse<DFeaturedBaseBean> data, int gender, boolean isRefresh);
        void onShowTopicFinish(MResponse<DTopicList> data);
        void onShowWanBenFinish(MResponse<List<DSubCategoryBean>> data, int gender, boolean isRefresh);

    }
}
