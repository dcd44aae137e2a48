/*
 * Declares two ranking callbacks: a DCategoryBean list without a refresh flag, and DRankItemBean
 * results that carry one.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DCategoryBean;
import com.evnetia.beenovel.bean.chartRank.DRankItemBean;

import java.util.List;

public interface RankingContract {
    interface View extends BaseUIContract.BaseView{
        void onShowRankList(MResponse<List<DCategoryBean>> data);

        void onShowRankItemList(MResponse<DRankItemBean> data, boolean isRefresh);
    }
}
