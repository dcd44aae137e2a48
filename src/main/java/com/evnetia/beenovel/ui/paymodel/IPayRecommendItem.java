/*
 * Pay list item holding one recommended product, which the single-column rows of MPayQuickAdapter
 * bind.
 */
package com.evnetia.beenovel.ui.paymodel;

import com.evnetia.beenovel.bean.payment.DRecProduct;

public class IPayRecommendItem extends IPayMultiItem {

    private DRecProduct pd;
    public void setProductValue(DRecProduct pd){
        this.pd = pd;
    }

    public DRecProduct getProductValue(){
        return pd;
    }
}
