/*
 * Subclasses supply only an IViewHolder for each view type. The adapter wraps it in a
 * BaseViewHolder, binds rows from mList, and routes row taps through onItemClick to the listener
 * set by setOnItemClickListener. refreshItems is the only way the rows change.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are IViewHolders; a tap on a row reaches onItemClick.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IViewHolder<T> holder = createViewHolder(viewType);
        View view = holder.createItemView(parent);
        return new BaseViewHolder<>(view, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder above.
        IViewHolder<T> iHolder = ((BaseViewHolder<T>) holder).holder;
        iHolder.onBind(mList.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not taken from bind, so a row that has moved since
            // binding reports where it is now. NO_POSITION, which is given while the row is
            // removed or the data is changing, is ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick(v, pos);
            }
        });
    }

    /**
     * With no listener set, taps are ignored; subclasses may override this method to handle taps
     * directly.
     */
    protected void onItemClick(View view, int pos) {
        if (mListener != null) {
            mListener.onItemClick(view, pos);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces every row and redraws the whole list. The elements are copied into mList, so later
     * changes to the passed list are not seen.
     */
    public void refreshItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
