/*
 * A BaseQuickAdapter whose view type comes from each item's getItemType. Subclasses map each type
 * to a layout with addItemType.
 */
package com.evnetia.beenovel.view.recyclerview.madapter;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import com.evnetia.beenovel.bean.homeData.DMultiItemEntity;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows take the layout registered for their item's type.
 */
public abstract class BaseMultiItemQuickAdapter<T extends DMultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        // Each type must be registered before rows of that type are created.
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type reads as 0, which is not a valid layout, so inflating it fails.
        return layouts.get(viewType);
    }
}
