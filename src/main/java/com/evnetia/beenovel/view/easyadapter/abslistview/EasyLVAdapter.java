/*
 * A BaseAdapter over a list the caller passes in. getView inflates a row from the first layout id
 * only when there is no row to recycle. An EasyLVHolder is attached to the row as its tag, and the
 * subclass's convert fills it for every position.
 */
package com.evnetia.beenovel.view.easyadapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list, each row from the first layout.
 */
public abstract class EasyLVAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * The caller's list itself. Changes show once the caller calls notifyDataSetChanged.
     */
    protected List<T> mList;
    /**
     * Only index 0 is read, so at least one layout id must be given.
     */
    protected int[] layoutIds;

    public EasyLVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list;
        this.layoutIds = layoutIds;
    }

    public abstract void convert(EasyLVHolder holder, int position, T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyLVHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutIds[0], parent, false);
            // The holder sets itself as the row's tag, which the recycled branch reads back.
            holder = new EasyLVHolder(convertView);
        } else {
            holder = (EasyLVHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so convert must set every view it changes.
        convert(holder, position, getItem(position));
        return convertView;
    }
}
