package com.evnetia.beenovel.bean;

import java.io.Serializable;

/**
 * A purchase that was not confirmed with the server: its order id, purchase data and signature,
 * the product id and the description shown for it.
 */
public class PayDataBean implements Serializable {
    private static final long serialVersionUID = -1402437385629164937L;
    private long orderId;
    private String purchaseData;
    private String signature;
    private String skuId;
    private String payDes;

    public PayDataBean(long orderId, String purchaseData, String signature) {
        this.orderId = orderId;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPayDes() {
        return payDes;
    }

    public void setPayDes(String payDes) {
        this.payDes = payDes;
    }
}
