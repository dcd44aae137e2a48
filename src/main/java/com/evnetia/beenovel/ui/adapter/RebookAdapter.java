/*
 * Binds a list of DReBookBean entries into RecyclerView rows built from item_re_book, and
 * highlights one selected row. A click stores the tapped position in currentChecked and calls
 * notifyDataSetChanged so every row rebinds and repaints its tips background. It then forwards the
 * row view, position and item to the listener given to the constructor.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookDetail.DReBookBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.model.BookPictureManager;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class RebookAdapter extends EasyRVAdapter<DReBookBean> {
    private OnRvItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row is highlighted before any click; each row compares it with its
     * own bound position.
     */
    private int currentChecked = 0;//当前选中的下标

    public RebookAdapter(Context context, List<DReBookBean> list,
                         OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_re_book);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final DReBookBean item) {
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the full refresh so the rebind triggered next sees the new
                // selection; the old row loses its highlight only because every row is rebound.
                currentChecked = position;
                notifyDataSetChanged();
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });

        //图片, 默认不做判断
        ImageView iv = holder.getView(R.id.ivCover);
        BookPictureManager.display(mContext, item.getCover(), R.drawable.ibrand_app_chapter_default, iv);

        // Only the row at currentChecked gets the f45b5b background. Every other row is set back
        // to the translucent one, so a recycled view never keeps an old highlight.
        if (currentChecked == position) {
            holder.<RelativeLayout>getView(R.id.rlTips).setBackgroundResource(R.drawable.background_cc_f45b5b_8);
        } else {
            holder.<RelativeLayout>getView(R.id.rlTips).setBackgroundResource(R.drawable.background_cc_33ffffff_8);
        }

    }
}
