/*
 * Callbacks a billing flow reports to: store SKU details together with the app's product and
 * recommended product lists, a completed or pending purchase, cancellation, error codes, and a
 * purchase passed to showUnSku.
 */
package com.evnetia.beenovel.ui.paymodel;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.evnetia.beenovel.bean.payment.DProduct;
import com.evnetia.beenovel.bean.payment.DRecProduct;

import java.util.List;

public interface IBalanceListener {
    // 回调google SKU
    void onSkuDetailsResponse(List<SkuDetails> skuDetailsList,List<DProduct> dList, List<DRecProduct> rList);


    // 第二个
    void onSkuDetailsResponse2(List<SkuDetails> skuDetailsList);

    // 支付回调成功
    void balanceComplete(Purchase purchase);

    // 支付失败
    void skuBalanceError(int code);

    void balanceShowUIError(int code);

    void skuCancel();

    // 等待交易
    void balancePending();

    void showUnSku(Purchase purchase);
}
