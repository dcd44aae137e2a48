/*
 * Delivers recommended books as a bare DBookShelf list with no refresh flag.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.bean.bookshelf.DBookShelf;

import java.util.List;

public interface RecommendContract {
    interface View extends BaseUIContract.BaseView {
        void onShowRecommendList(List<DBookShelf> list);
    }
}
