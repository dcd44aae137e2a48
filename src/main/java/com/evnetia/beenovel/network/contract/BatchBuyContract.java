/*
 * Declares the callbacks a batch chapter purchase view receives: the chapter detail, configuration
 * text, per-item price configuration, order result and an error code. Each data result arrives
 * wrapped in MResponse.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookOrder.BatchConfigText;
import com.evnetia.beenovel.bean.bookOrder.DBatchItemConfigBean;
import com.evnetia.beenovel.bean.bookOrder.DBatchOrderBean;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;

public interface BatchBuyContract {
    /**
     * Because this extends BaseView, implementers also handle onDataSuccess and onDataFail
     * alongside onBatchError.
     */
    interface View extends BaseUIContract.BaseView{
        //批量订单数据
        void onBatchChapterDetail(MResponse<DChapterDetail> result);
        //购买文字描述和赠送书币
        void onBatchConfigResult(MResponse<BatchConfigText> data);
        //错误弹框提示
        void onBatchError(int code);
        //键值对展示 批量价格
        void onBatchItemConfigResult(MResponse<DBatchItemConfigBean> data);
        //批量订单信息
        void onBatchOrderResult(MResponse<DBatchOrderBean> data);
    }
}
