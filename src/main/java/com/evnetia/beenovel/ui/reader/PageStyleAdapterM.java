/*
 * RecyclerView adapter for page background styles that marks one item as checked, tracked by its
 * position.
 */
package com.evnetia.beenovel.ui.reader;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 页面样式
 */
public class PageStyleAdapterM extends BaseListAdapter<Drawable> {
    private int currentChecked;

    @Override
    protected IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderT, int position) {
        super.onBindViewHolder(holderT, position);
        BaseViewHolder  holder =  (BaseViewHolder) holderT;
        // The base holder wraps the PageStyleHolder. The mark is applied after super binding
        // because onBind clears selection.
        PageStyleHolder pageHolder = (PageStyleHolder) holder.holder;
        if (currentChecked == position) {
            pageHolder.setChecked();
        }

    }

    public void setPageStyleChecked(PageStyle pageStyle) {
        // Uses the enum ordinal as the list position, so items must be listed in PageStyle order;
        // no refresh is triggered here.
        this.currentChecked = pageStyle.ordinal();
    }

    @Override
    protected void onItemClick(View view, int pos) {
        super.onItemClick(view, pos);
        // Refreshing everything removes the mark from the previous item.
        currentChecked = pos;
        notifyDataSetChanged();
    }
}
