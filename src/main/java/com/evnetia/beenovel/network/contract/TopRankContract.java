/*
 * A single callback delivers the chart list as DChartBean entries in MResponse, with no refresh
 * flag.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.chartRank.DChartBean;

import java.util.List;

public interface TopRankContract {

    interface View extends BaseUIContract.BaseView {
        void onShowRankList(MResponse<List<DChartBean>> data);
    }
}
