/*
 * Displays top-level categories (DCategoryBean) as title-and-icon cells from item_list_cate_top.
 * Icons load through BookPictureManager with a category placeholder, and clicks pass straight to
 * the constructor's listener.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.DCategoryBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.model.BookPictureManager;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class TopCateListAdapter extends EasyRVAdapter<DCategoryBean> {
    private OnRvItemClickListener itemClickListener;

    public TopCateListAdapter(Context context, List<DCategoryBean> list,
                              OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_list_cate_top);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final DCategoryBean item) {
        holder.setText(R.id.tv_cate_title, item.getTitle());

        ImageView iv = holder.getView(R.id.ivCover);
        // The white background under the icon shows through any transparent areas of the
        // placeholder or the loaded image.
        iv.setBackgroundColor(Color.WHITE);
        BookPictureManager.display(mContext, item.getIcon(), R.drawable.category_icon_placeholder, iv);

        // A new listener replaces the one from the row's previous binding, so the callback always
        // gets this bind's position and item.
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });
    }
}
