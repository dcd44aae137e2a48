/*
 * Posts refresh events on the default EventBus so subscribers reload the collection list or the
 * bookshelf list; each call posts a new event object.
 */
package com.evnetia.beenovel.model;

import com.evnetia.beenovel.bean.support.RefreshBookShelfListEvent;
import com.evnetia.beenovel.bean.support.RefreshCollectionListEvent;

import org.greenrobot.eventbus.EventBus;

public class EventManager {


    public static void refreshCollectionList() {
        EventBus.getDefault().post(new RefreshCollectionListEvent());
    }


    public static void refreshBookShelfList() {
        EventBus.getDefault().post(new RefreshBookShelfListEvent());
    }

}
