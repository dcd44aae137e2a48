/*
 * Pay list item carrying a PayDataBean, whose description the quick adapter's error row displays.
 */
package com.evnetia.beenovel.ui.paymodel;

import com.evnetia.beenovel.bean.PayDataBean;

public class IPayErrorItem extends IPayMultiItem {

    private PayDataBean payBean;
    public void setPayBean(PayDataBean data){
        payBean=data;
    }

    public PayDataBean getPaySignBean(){
        return payBean;
    }

}
