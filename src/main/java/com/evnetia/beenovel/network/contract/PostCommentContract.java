/*
 * Success carries nothing, while failure carries an error code and a message.
 */
package com.evnetia.beenovel.network.contract;

public interface PostCommentContract {
    interface View extends BaseUIContract.BaseView{
        void onPostCommentResult();

        void onPostError(int errorCode,String message);
    }
}
