/*
 * Base list item that reports a span size and an item type, and maps home layout names to numeric
 * view types.
 */
package com.evnetia.beenovel.ui.home.model;

import com.evnetia.beenovel.bean.homeData.DMultiItemEntity;

public class DMultiItem implements DMultiItemEntity {

    // 跨距
    private int  spanSize=1;

    /**
     * Default type 15 until setItemType runs; it differs from 16, the code valueOfLayout gives
     * unknown names, so an item never set and one with an unknown layout can be told apart.
     */
    private int itemType=15;


    public int getSpanSize() {
        return spanSize;
    }

    public void  setItemType(int itemType){
        this.itemType=itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    // 布局名称 -> 布局类型，未知为 16
    public static int valueOfLayout(String layout) {
        // Matching ignores case, so "BigC1" gives 18; layout must not be null, since
        // equalsIgnoreCase is called on it. Codes are not in name order, for example bigsingle_c3
        // is 17 and single3_c4 is 14.
        if (layout.equalsIgnoreCase("banner")) {
            return 1;
        }else if (layout.equalsIgnoreCase("navi")) {
            return 2;
        }
        else if (layout.equalsIgnoreCase("scroll")){
            return 3;
        }

        else if (layout.equalsIgnoreCase("c1")){
        return 4;
        }
        else if (layout.equalsIgnoreCase("c2")){
            return 5;
        }
        else if (layout.equalsIgnoreCase("c3")){
            return 6;
        }
        else if (layout.equalsIgnoreCase("c4")){
            return 7;
        }
        else if (layout.equalsIgnoreCase("list_3")){
            return 8;
        }
        else if (layout.equalsIgnoreCase("list_2")){
            return 9;
        }
        else if (layout.equalsIgnoreCase("list_1")){
            return 10;
        }
        else if (layout.equalsIgnoreCase("single_c2")){
            return 11;
        }
        else if (layout.equalsIgnoreCase("single_c4")){
            return 12;
        }
        else if (layout.equalsIgnoreCase("single2_c4")){
            return 13;
        }else if (layout.equalsIgnoreCase("bigsingle_c3")){
            return 17;
        }
        else if (layout.equalsIgnoreCase("single3_c4")){
            return 14;
        }
        else if (layout.equalsIgnoreCase("bigc1")){
            return 18;
        }
        else if (layout.equalsIgnoreCase("big_scroll")){
            return 19;
        } else if (layout.equalsIgnoreCase("bigsingle2_c3")){
            return 20;
        } else if (layout.equalsIgnoreCase("bigsingle3_c3")){
            return 21;
        }

        return 16;
    }
}
