/*
 * Renders check-in day cells in a RecyclerView from DCheckInBean items. Each bind picks gold or
 * gray artwork by whether the day is checked and fills the coin and day labels. It forwards row
 * clicks to the listener given at construction and shows a premium-only ads-free badge whose
 * artwork also follows the checked flag.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.wealCenter.DCheckInBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MCheckInAdapter extends EasyRVAdapter<DCheckInBean> {

    /**
     * Must be non-null, since each row click calls it directly with the item view, the position
     * and the bean.
     */
    private OnRvItemClickListener itemClickListener;

    public MCheckInAdapter(Context context, List<DCheckInBean> list, OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_checkin);
        this.itemClickListener = itemClickListener;
    }


    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final DCheckInBean item) {

        // Both branches set the image and the coin color together, so a recycled cell never keeps
        // the previous day's look.
        if (item.isHasCheck()) {
            ((ImageView) holder.getView(R.id.img_top)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_gold_top));
            ((TextView) holder.getView(R.id.tv_coin)).setTextColor(mContext.getResources().getColor(R.color.f_ffd97f));
        } else {
            ((ImageView) holder.getView(R.id.img_top)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_gray_top));
            ((TextView) holder.getView(R.id.tv_coin)).setTextColor(mContext.getResources().getColor(R.color.f_ffffff));
        }
        holder.setText(R.id.tv_coin,""+item.getGiftCount());

        // The day_label resource is used as a format pattern that receives getDayCount.
        holder.setText(R.id.tv_top,String.format(mContext.getResources().getString(R.string.day_label),item.getDayCount()));

        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(holder.getItemView(),position,item);
            }
        });
        // Premium status is read from the shared UsersModel singleton at bind time, so a change
        // shows only after the rows are rebound.
        if(UsersModel.getInstance().isPremium()){
            (holder.getView(R.id.adsFreeIV)).setVisibility(View.VISIBLE);
            //权益是否已经领取
            ImageView adsIcon = holder.getView(R.id.adsFreeIV);
            if(item.isHasCheck()){
                (holder.getView(R.id.adsFreeIV)).setVisibility(View.VISIBLE);
                adsIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_ads_free));
            }else {
                (holder.getView(R.id.adsFreeIV)).setVisibility(View.VISIBLE);
                adsIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_ads_free_gray));
            }
        }else {
            (holder.getView(R.id.adsFreeIV)).setVisibility(View.GONE);
        }
    }

}
