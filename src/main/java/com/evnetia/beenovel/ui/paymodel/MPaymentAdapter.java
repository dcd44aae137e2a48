/*
 * Adapter for the product cells of the nested grid in MPayQuickAdapter. Each cell shows coin count
 * and price, and when total gifts are above 0, a gift label and the gifts as a whole-number
 * percentage of coins. Clicks pass the cell's position and product to the listener.
 */
package com.evnetia.beenovel.ui.paymodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.payment.DProduct;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.text.NumberFormat;
import java.util.List;

public class MPaymentAdapter extends EasyRVAdapter<DProduct> {

    private OnRvItemClickListener itemClickListener = null;

    public MPaymentAdapter(Context context, List<DProduct> products, OnRvItemClickListener onclick) {
        super(context, products, R.layout.item_bee_payment);
        itemClickListener = onclick;
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final DProduct item) {
        // Listener called with no null check; the only shown caller, MPayQuickAdapter, passes a
        // new MPayClickListener here.
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });

        TextView tvGifts = holder.getView(R.id.tv_gifts);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvPercent = holder.getView(R.id.tv_percent);

        holder.setText(R.id.tv_conis, item.getBidCount() + " "
                + mContext.getResources().getString(R.string.conis));

        tvPrice.setText(item.getPriceGP());


        if(item.getTotalGifts()>0){
            tvGifts.setText(String.format(mContext.getResources().getString(R.string.gift),
                    item.getTotalGifts()));

            //计算百分比
            float percentD =  (float)item.getTotalGifts()/item.getBidCount();
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            //整数
            percentInstance.setMaximumFractionDigits(0);
            String strPercent = percentInstance.format(percentD);

            tvPercent.setText(strPercent);

            tvPercent.setVisibility(View.VISIBLE);
            // Both labels are set visible again here, so a recycled cell hidden by an earlier
            // product shows them once gifts return.
            tvGifts.setVisibility(View.VISIBLE);

        }else {
            tvGifts.setVisibility(View.GONE);
            tvPercent.setVisibility(View.GONE);
        }

    }
}
