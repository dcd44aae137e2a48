/*
 * Contract for entities that report an integer item type through getItemType.
 */
package com.evnetia.beenovel.bean.homeData;

public interface DMultiItemEntity {
    int getItemType();
}
