/*
 * Wraps one home layout bean as a multi-type list item, deriving its item type from the bean's
 * layout name.
 */
package com.evnetia.beenovel.ui.home.model;

import com.evnetia.beenovel.bean.homeData.DHomeLayoutBean;

public class DHomeLayoutMultiItem extends DMultiItem {

    // 对应的数据实体
    private DHomeLayoutBean module;

    public DHomeLayoutBean getModule(){
        return module;
    }

    public void setModule(DHomeLayoutBean bean){
        module = bean;

        setItemType(valueOfLayout(bean.getLayout()));
    }
}
