/*
 * Shows book tags (DBookTag) as title-only cells from item_book_tag. Taps are filtered by
 * NoDoubleClickListener and forwarded to the listener given to the constructor.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookDetail.DBookTag;
import com.evnetia.beenovel.common.NoDoubleClickListener;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class TagsListAdapter extends EasyRVAdapter<DBookTag> {
    private OnRvItemClickListener itemClickListener;

    public TagsListAdapter(Context context, List<DBookTag> list,
                           OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_book_tag);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list rather than failing on size().
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final DBookTag item) {
        holder.setText(R.id.tvTagsTitle, item.getTitle());
        //点击事件
        holder.setOnItemViewClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the item view, bound position and tag onward. itemClickListener is used
                // without a null check, so a non-null listener must reach the constructor.
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });
    }
}
