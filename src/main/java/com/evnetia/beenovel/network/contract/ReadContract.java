/*
 * Declares the reader view callbacks, each wrapped in MResponse: the book catalog, chapter detail,
 * chapter order and chapter config.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookDetail.DCatalogBean;
import com.evnetia.beenovel.bean.bookOrder.DChapterOrder;
import com.evnetia.beenovel.bean.chapterDetail.DChapterConfig;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;

public interface ReadContract {

    interface View extends BaseUIContract.BaseView{
        /**
         * Unlike the order and config callbacks, these two receive only the response and no
         * position.
         */
        void onShowBookTableResult(MResponse<DCatalogBean> data);
        void onShowChapterDetailResult(MResponse<DChapterDetail> data);

        /**
         * Order and config results arrive together with the chapter position they were asked for.
         */
        void onShowChapterOrderResult(MResponse<DChapterOrder> data,int position);
        void onShowChapterConfigResult(MResponse<DChapterConfig> data,int position);
    }
}
