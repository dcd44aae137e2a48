/*
 * A RecyclerView row holder that caches child views by id and offers chainable setters for text,
 * visibility, images and row clicks. Images load through Glide, tied to the context given at
 * construction.
 */
package com.evnetia.beenovel.view.easyadapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * A row's views, found once by id, with helpers to fill them.
 */
public class EasyRVHolder extends RecyclerView.ViewHolder {

    /**
     * Lookups from earlier binds are reused, so recycled rows skip findViewById.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Glide.with uses this context, so loads follow its lifecycle.
     */
    protected Context mContext;

    public EasyRVHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * The view with viewId in this row, or null when the row has none.
     */
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id is stored as null and is looked up again on the next call.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the wrong view type fails in the calling setter.
        return (V) view;
    }

    public View getItemView() {
        return itemView;
    }

    public EasyRVHolder setText(int viewId, String value) {
        // The id must name a TextView in this row.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public EasyRVHolder setVisible(int viewId, boolean visible) {
        // false gives GONE, which frees the view's space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public EasyRVHolder setImageResource(int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public EasyRVHolder setImageUrl(int viewId, String url, @DrawableRes int placeholder) {
        ImageView view = getView(viewId);
        // Glide's into replaces any earlier request on this view, so a recycled row does not show
        // the previous item's image.
        Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(placeholder)).into(view);
        return this;
    }

    /**
     * Loads url with rounded corners, placeholder showing until then.
     */
    public EasyRVHolder setRoundImageUrl(int viewId, String url, @DrawableRes int placeholder) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().placeholder(placeholder).transform(new RoundedCorners(8)))
                .into(view);
        return this;
    }

    public EasyRVHolder setOnItemViewClickListener(View.OnClickListener listener) {
        // Sets the click on the whole row, not a child view.
        itemView.setOnClickListener(listener);
        return this;
    }
}
