package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookDetail.DBookBean;
import com.evnetia.beenovel.bean.bookDetail.DCommentListBean;

public interface BookDetailContract {

    interface View extends BaseUIContract.BaseView{
        void onShowBookResult(MResponse<DBookBean> data);
        void onAddBookShelf(MResponse data);

        /**
         * Comment-list results carry the sort they were asked with and a refresh flag along with
         * the response.
         */
        void onShowCommentListFinish(MResponse<DCommentListBean> data, int sort, boolean isRefresh);
    }
}
