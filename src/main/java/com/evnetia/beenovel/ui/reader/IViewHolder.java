/*
 * Contract for item holders: create the item view, look up children, bind data, handle clicks.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {
    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T value, int pos);

    void onClick();
}
