/*
 * Declares the home view callbacks: the installed-book shelf list, tab data, header data tagged
 * with its gender, and book data, each wrapped in MResponse. It also has bare success and failure
 * signals for unregistering the device token.
 */
package com.evnetia.beenovel.network.contract;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DPBookData;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.homeData.DHomeHeaderData;
import com.evnetia.beenovel.bean.homeData.DHomeTabData;

import java.util.List;

public interface HomeContract {

    interface View extends BaseUIContract.BaseView{
        void onInstallBookCompleted(MResponse<List<DBookShelf>> data);
        void onHomeTabCompleted(MResponse<DHomeTabData> data);
        /**
         * gender comes back with the header data so the view can tell which request produced it.
         */
        void onHomeDataCompleted(MResponse<DHomeHeaderData> data,int gender);

        void onShowBookResult(MResponse<DPBookData> data);
        /**
         * These two carry no data, only which of the two outcomes occurred.
         */
        void unregister_device_token_Success();
        void unregister_device_token_failure();
    }
}
