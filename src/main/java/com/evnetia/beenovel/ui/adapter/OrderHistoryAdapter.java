/*
 * Shows recharge history rows. Each row's count gets a plus sign and a unit label picked by
 * resource type, and the creation timestamp is formatted as a date and time next to the source
 * text.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.DRechargeListBean;
import com.evnetia.beenovel.utils.StringUtils;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

public class OrderHistoryAdapter extends RecyclerArrayAdapter<DRechargeListBean> {
    public OrderHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<DRechargeListBean>(parent,R.layout.order_history_item){
            @Override
            public void setData(DRechargeListBean object,int position) {
                super.setData(object,position);

                // Type 1 adds the coins label, type 2 adds the gift-coins label and any other type
                // shows only the number. For example, a count of 100 with type 2 reads "+100",
                // then a space and the label.
                TextView textView= this.holder.getView(R.id.count);
                if(object.getResourceType()==1){
                    textView.setText("+"+object.getCount()+" "+mContext.getResources().getString(R.string.coins));
                }else if(object.getResourceType()==2){
                    textView.setText("+"+object.getCount()+" "+mContext.getResources().getString(R.string.gift_coins));
                }else{
                    textView.setText("+"+object.getCount());
                }
                // The creation timestamp goes through StringUtils.dateConvert with a 24-hour
                // pattern that runs from year to second.
                String timing  = StringUtils.dateConvert(object.getCreateTs() ,"yyyy-MM-dd HH:mm:ss");
                this.holder.setText(R.id.fromwhere,object.getFrom());
                this.holder.setText(R.id.timing,timing);
            }
        };
    }
}
