/*
 * Wraps a RecyclerView row view with an IViewHolder helper and calls the helper's initView once,
 * when the holder is built.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        this.holder.initView();
    }
}
