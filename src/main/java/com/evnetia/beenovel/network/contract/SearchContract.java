/*
 * Hot words arrive as plain strings and search results as a DSearchBean list, and neither callback
 * has a refresh flag.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.bean.search.DSearchBean;

import java.util.List;

public interface SearchContract {

    interface View extends BaseUIContract.BaseView{
        void onShowHotWordList(List<String> list);

        void onShowSearchResultList(List<DSearchBean> data);

    }
}
