/*
 * Base pay list item that reports span size and item type, defaulting to the two-column product
 * grid, and can carry a product list for that grid.
 */
package com.evnetia.beenovel.ui.paymodel;

import com.evnetia.beenovel.bean.homeData.DMultiItemEntity;
import com.evnetia.beenovel.bean.payment.DProduct;

import java.util.List;

public class IPayMultiItem implements DMultiItemEntity {

    public int getSpanSize() {
        return spanSize;
    }
    // 跨距
    private int  spanSize=1;

    protected int itemType= MPayQuickAdapter.PAY_LIST_C2;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * Read by MPayQuickAdapter to fill the nested grid; stays null until set.
     */
    private List<DProduct> mBeanList;
    public void setValueData(List<DProduct> data){
        mBeanList = data;
    }

    public List<DProduct> getValueData(){
        return mBeanList;
    }


}
