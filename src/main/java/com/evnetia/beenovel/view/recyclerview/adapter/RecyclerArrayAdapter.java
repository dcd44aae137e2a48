/*
 * RecyclerArrayAdapter owns its rows and appends a footer once a load-more listener is set and a
 * row exists. mMoreState moves from idle to loading when the footer binds. It goes back to idle on
 * addAll or pauseMore, and to stopped on stopMore. clear resets everything. Row clicks go to the
 * item listener with the position at click time.
 */
package com.evnetia.beenovel.view.recyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over its own list. With a load-more listener it ends the list with a
 * footer: when the footer comes into view it asks for the next page once, until addAll brings
 * more rows or stopMore says there are no more.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Subclass view types must not be -1, or that row would be taken for the footer.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int MORE_IDLE = 0;
    private static final int MORE_LOADING = 1;
    private static final int MORE_STOPPED = 2;

    protected Context mContext;
    /**
     * getAllData returns this live list, not a copy.
     */
    private final List<T> mObjects = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mMoreState = MORE_IDLE;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMore(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    private boolean hasFooter() {
        // An empty list has no footer, so load more can only start after the first page has rows.
        return mLoadMoreListener != null && !mObjects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer position equals the row count.
        return position == mObjects.size() ? TYPE_FOOTER : getViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(parent, R.layout.view_list_more);
        }
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so the position is correct after inserts or removals.
            // NO_POSITION during a layout change is ignored.
            int position = holder.getAdapterPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            holder.setData(getItem(position), position);
            return;
        }
        TextView text = holder.itemView.findViewById(R.id.tv_more);
        text.setText(mMoreState == MORE_STOPPED ? R.string.list_no_more : R.string.list_loading_more);
        // Setting loading before the call keeps a rebind from asking twice for the same page.
        // Posting moves onLoadMore out of the bind, since a listener that changes the adapter must
        // not do so during layout.
        if (mMoreState == MORE_IDLE) {
            mMoreState = MORE_LOADING;
            holder.itemView.post(() -> mLoadMoreListener.onLoadMore());
        }
    }

    public void addAll(List<T> list) {
        if (list == null) {
            return;
        }
        mObjects.addAll(list);
        // A stopped state stays stopped when rows arrive. For example, 20 rows with the footer
        // shown become 40 rows, and the footer asks again when it comes into view.
        if (mMoreState == MORE_LOADING) {
            mMoreState = MORE_IDLE;
        }
        // The full refresh also rebinds the footer, which is how an idle footer that is still
        // visible asks for the next page.
        notifyDataSetChanged();
    }

    public void remove(T object) {
        // Removes the first element equal to object.
        mObjects.remove(object);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        // Also lifts a stop, so a refreshed list can page again.
        mMoreState = MORE_IDLE;
        notifyDataSetChanged();
    }

    /**
     * The page asked for did not come: the footer asks again when it next comes into view.
     */
    public void pauseMore() {
        // Sends no notify, so the next request waits until the footer is bound again.
        if (mMoreState == MORE_LOADING) {
            mMoreState = MORE_IDLE;
        }
    }

    /**
     * No more pages: the footer says so and asks for none.
     */
    public void stopMore() {
        mMoreState = MORE_STOPPED;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Footer positions are out of range here.
        return mObjects.get(position);
    }

    public List<T> getAllData() {
        return mObjects;
    }
}
