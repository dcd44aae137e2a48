/*
 * A RecyclerView adapter over the caller's list. The view type picks an index into the layout ids,
 * and each row's EasyRVHolder is filled by the subclass's onBindData.
 */
package com.evnetia.beenovel.view.easyadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list; rows use the first layout unless getItemViewType picks another.
 */
public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

    protected Context mContext;
    /**
     * The caller's own list. Changes must be followed by a notify call before the view reads it
     * again.
     */
    protected List<T> mList;
    protected int[] layoutIds;

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list;
        this.layoutIds = layoutIds;
    }

    protected abstract void onBindData(EasyRVHolder holder, int position, T item);

    @NonNull
    @Override
    public EasyRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default getItemViewType gives 0, so only the first layout is used. An override must
        // return an index within layoutIds.
        int layoutId = layoutIds[viewType];
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // The holder gets the adapter's context, which its image loads use.
        return new EasyRVHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull EasyRVHolder holder, int position) {
        onBindData(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
