/*
 * A RecyclerView adapter over the caller's list. Row holders are inflated from a layout chosen by
 * the subclass's getLayoutId and filled by its convert. An optional span lookup is installed on a
 * GridLayoutManager when the adapter is attached, so it must be set before setAdapter.
 */
package com.evnetia.beenovel.view.recyclerview.madapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over the caller's own list: change the list, then notify.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    /**
     * Null until the first holder is created, and taken from the parent's context.
     */
    protected Context mContext;
    /**
     * Shared with the caller. Changes must be followed by a notify call.
     */
    protected List<T> mData;
    private SpanSizeLookup mSpanSizeLookup;

    public BaseQuickAdapter(List<T> data) {
        this.mData = data;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(K helper, T item);

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Each row is a plain BaseViewHolder, whatever K is declared as.
        return (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // convert is not given the position.
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Row widths in a grid; without a GridLayoutManager it has no effect.
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        // Read only in onAttachedToRecyclerView, so a call after the adapter is attached has no
        // effect.
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must be set on the RecyclerView before the adapter is attached.
        if (mSpanSizeLookup != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Passes the manager along so the lookup can use its span count; for example,
                    // returning getSpanCount makes a row span the full width.
                    return mSpanSizeLookup.getSpanSize(manager, position);
                }
            });
        }
    }
}
