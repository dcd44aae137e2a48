/*
 * Shows DBookBean items as cover-and-title cells from item_book_list. Taps go through
 * NoDoubleClickListener to the OnRvItemClickListener passed in the constructor.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookDetail.DBookBean;
import com.evnetia.beenovel.common.NoDoubleClickListener;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.model.SettingModel;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class RecommendBookListAdapter extends EasyRVAdapter<DBookBean> {
    private OnRvItemClickListener itemClickListener;

    public RecommendBookListAdapter(Context context, List<DBookBean> list,
                                    OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_book_list);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null backing list instead of failing on size().
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final DBookBean item) {
        // The cover is loaded only when the no-cover setting is off; the title below is set either
        // way.
        if (!SettingModel.getInstance().isNoneCover()) {
            holder.setRoundImageUrl(R.id.ivBookCover, item.getCover(), R.drawable.ibrand_app_chapter_default);
        }
        holder.setText(R.id.tvBookTitle, item.getBookName());
        //点击事件
        holder.setOnItemViewClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Receives the position and item captured when this row was bound. The listener is
                // used without a null check, so the constructor must be given one.
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });
    }
}
