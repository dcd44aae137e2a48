/*
 * Recycler adapter for reading history. Each row shows the book title, the chapter title, a
 * rounded cover with a placeholder, and the time the record was created.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookshelf.DReadHistory;
import com.evnetia.beenovel.utils.StringUtils;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

public class HistoryAdapter extends RecyclerArrayAdapter<DReadHistory> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<DReadHistory>(parent, R.layout.item_history) {
            @Override
            public void setData(DReadHistory item, int position) {
                super.setData(item, position);

                String timeConver = "";
                // The timestamp is first formatted as yyyy-MM-dd HH:mm, and that string goes to a
                // second dateConvert overload that also takes the context. Any exception is
                // printed and leaves the time label empty.
                try {
                    timeConver = StringUtils.dateConvert(StringUtils.dateConvert(item.getCreateTs(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm", getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.setText(R.id.tv_book_name, item.getBookTitle());
                holder.setText(R.id.tv_book_chapter, item.getChapterTitle());
                holder.setText(R.id.tv_reward_time, timeConver);
                holder.setRoundImageUrl(R.id.img_cover, item.getBookCover(), R.drawable.aini);
            }
        };
    }
}
