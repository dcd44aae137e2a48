/*
 * Base list item holder. A subclass supplies the layout id, and createItemView inflates that
 * layout into the parent without attaching it. createItemView also keeps the view and the parent's
 * context, which findById and getContext return later. It must therefore run before either of
 * them. onClick does nothing unless a subclass overrides it.
 */
package com.evnetia.beenovel.ui.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private Context context;
    private View view;

    public ViewHolderImpl() {
    }

    protected abstract int getItemLayoutId();

    @Override
    public View createItemView(ViewGroup parent) {
        // Passing false to inflate gives the child the parent's layout params without adding it to
        // the parent; the caller does that.
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    /**
     * Searches only inside the inflated item view, so it works only after createItemView has run.
     */
    protected <V extends View> V findById(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public void onClick() {

    }
}
