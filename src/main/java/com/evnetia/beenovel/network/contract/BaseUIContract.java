/*
 * Presenters attach and detach a typed view, and views get success or a failure code.
 */
package com.evnetia.beenovel.network.contract;

public interface BaseUIContract {

    interface BasePresenter<T>
    {
        void attach(T view);
        void detach();
    }

    interface BaseView
    {
        void onDataSuccess();
        void onDataFail(int code);
    }
}
