/*
 * Shows subscription plans as selectable tabs. currentChecked holds the selected position. A click
 * moves it, rebinds every row through notifyDataSetChanged so only that row gets the checked
 * background, and then reports the choice to the listener.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.payment.DVipBuyBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MSubscribeItemAdapter extends EasyRVAdapter<DVipBuyBean> {

    /**
     * Starts at 1, so the second plan is selected before any click; a list with fewer than two
     * items has no highlighted row.
     */
    private int currentChecked = 1;
    private OnRvItemClickListener itemClickListener;

    public MSubscribeItemAdapter(Context context, List<DVipBuyBean> list,OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_subscribe);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final DVipBuyBean item) {
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentChecked = position;
                // Rebinding the whole list is what clears the old row's highlight; without it two
                // rows would look checked.
                notifyDataSetChanged();
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });

        holder.setText(R.id.tv_period,item.getName());
        holder.setText(R.id.tv_price,item.getPrice());
        if(currentChecked == position){
            holder.getView(R.id.rl_frame).setBackgroundResource(R.drawable.shape_subscribe_tab_check);
        }else{

            holder.getView(R.id.rl_frame).setBackgroundResource(R.drawable.shape_subscribe_tab_normal);
        }
        // The recommended tag is tied to position 1, whichever plan is selected.
        if(position == 1){
            (holder.getView(R.id.tv_recommend)).setVisibility(View.VISIBLE);
        }else{
            (holder.getView(R.id.tv_recommend)).setVisibility(View.GONE);
        }
    }
}
