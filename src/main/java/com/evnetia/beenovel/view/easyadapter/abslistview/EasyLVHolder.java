/*
 * Caches a list row's child views by id. It stores itself as the row's tag so an adapter can get
 * it back from a recycled row.
 */
package com.evnetia.beenovel.view.easyadapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A list row's views, found once by id, kept as the row's tag.
 */
public class EasyLVHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public EasyLVHolder(View convertView) {
        mConvertView = convertView;
        // EasyLVAdapter.getView reads this tag when a row is recycled.
        convertView.setTag(this);
    }

    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is stored as null, which triggers another lookup next time.
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails where the result is used.
        return (V) view;
    }

    public EasyLVHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public EasyLVHolder setVisible(int viewId, boolean visible) {
        // false gives GONE, which frees the view's space, not INVISIBLE.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
