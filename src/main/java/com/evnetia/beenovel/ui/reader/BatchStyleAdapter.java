/*
 * Adapter for the batch option list. It remembers one checked position, which starts at 0 and
 * changes on each click, and it marks that row through BatchStyleHolder.setChecked when binding.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.bean.bookOrder.DBatchConfigBean;

public class BatchStyleAdapter extends BaseListAdapter<DBatchConfigBean> {
    /**
     * Starts at 0 to match the dialog, which requests details for option 0 as soon as the options
     * load.
     */
    private int currentChecked = 0;

    public BatchStyleAdapter() {
    }

    @Override
    protected IViewHolder<DBatchConfigBean> createViewHolder(int viewType) {
        return new BatchStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        BatchStyleHolder childHolder = (BatchStyleHolder) baseHolder.holder;
        // Only the checked row is changed here; the other rows get whatever the base binding sets.
        if (this.currentChecked == position) {
            childHolder.setChecked();
        }
    }

    @Override
    protected void onItemClick(View itemView, int pos) {
        super.onItemClick(itemView, pos);
        this.currentChecked = pos;
        // A full refresh redraws both the row that was checked and the new one.
        this.notifyDataSetChanged();
    }

    /**
     * Does not refresh by itself; BatchChapterDialog.clearState calls notifyDataSetChanged right
     * after.
     */
    public void clearState() {
        this.currentChecked = 0;
    }
}
