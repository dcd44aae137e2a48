/*
 * Binds a list of tag strings into a RecyclerView, one item_home_tag row per string, with the
 * string itself as the tv_tag text.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HomeTagsAdapter extends EasyRVAdapter<String> {


    public HomeTagsAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_home_tag);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null, so the view can be shown before any data
        // arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, String item) {
        holder.setText(R.id.tv_tag,item);
    }
}
