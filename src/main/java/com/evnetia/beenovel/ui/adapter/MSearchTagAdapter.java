/*
 * Lists search tags in a RecyclerView, marks the first three positions with rank badges, and
 * forwards each row click, with its position and text, to the listener passed in.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MSearchTagAdapter extends EasyRVAdapter<String> {

    private OnRvItemClickListener itemClickListener;

    public MSearchTagAdapter(Context context, List<String> list,OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_search_tag);
        this.itemClickListener = itemClickListener;
    }


    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final String item) {

        holder.setText(R.id.tv_title,item);

        ImageView cornerImg = holder.getView(R.id.img_hot);
        // Visibility is restored on every bind because a recycled row may have been hidden by the
        // default branch below.
        cornerImg.setVisibility(View.VISIBLE);
        // Badges follow list position, not content: positions 0, 1 and 2 get ic_1, ic_2 and ic_3,
        // and any later position hides the badge.
        switch (position){
            case 0:
                cornerImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_1));
                break;
            case 1:
                cornerImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_2));
                break;
            case 2:
                cornerImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_3));
                break;
            default:
                cornerImg.setVisibility(View.GONE);
                break;
        }


        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, so it goes stale if rows move
                // without a rebind.
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });
    }

}
