/*
 * A RecyclerView row holder for RecyclerArrayAdapter. It inflates the given layout into the parent
 * and wraps the same row in an EasyRVHolder for view lookups.
 */
package com.evnetia.beenovel.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

/**
 * A row of a RecyclerArrayAdapter; subclasses fill it in setData through holder.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    protected EasyRVHolder holder;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        // Inflated without attaching, so RecyclerView can add the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        // Wraps this same itemView, so subclasses reach child views through holder's cache.
        holder = new EasyRVHolder(parent.getContext(), itemView);
    }

    /**
     * Does nothing by default. The footer row uses this class as is, and the adapter never calls
     * setData on it.
     */
    public void setData(M item, int position) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
