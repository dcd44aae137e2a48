/*
 * The view gets a chapter detail response in MResponse and a separate onFeedbackResult callback
 * that carries no data.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;

public interface ReportContract {
    interface View extends BaseUIContract.BaseView{
        void onShowChapterDetailResult(MResponse<DChapterDetail> data);
        void onFeedbackResult();
    }
}
