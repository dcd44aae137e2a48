/*
 * Tag results arrive untyped as MResponse<Object>, so the view must cast the data. More-list
 * results are typed DHomeMoreBean, and both callbacks carry a refresh flag.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.homeData.DHomeMoreBean;

public interface TagsListContract {
    interface View extends BaseUIContract.BaseView{
        void onShowTagsListFinish(MResponse<Object> data, boolean isRefresh);
        void onShowMoreListFinish(MResponse<DHomeMoreBean> data, boolean isRefresh);
    }
}
