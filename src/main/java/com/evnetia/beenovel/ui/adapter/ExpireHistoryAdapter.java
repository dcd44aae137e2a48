/*
 * Recycler adapter that lists recharge-list entries on the reward history row layout. Each row
 * shows the amount with a leading minus and a space, the entry's from text, and its creation time
 * formatted as yyyy-MM-dd HH:mm:ss.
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

public class ExpireHistoryAdapter extends RecyclerArrayAdapter<DRechargeListBean> {
    public ExpireHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<DRechargeListBean>(parent, R.layout.item_reward_history) {


            @Override
            public void setData(DRechargeListBean item, int position) {
                super.setData(item, position);
                TextView tv_coins_nums = holder.getView(R.id.tv_coins_nums);

                // Type 1 adds the coins label, type 2 the red packet label, and any other type
                // shows only the number; 15 of type 2 reads as "- 15" plus the red packet string.
                // The text colour is left as the layout sets it.
                if (item.getResourceType() == 1) {
                    tv_coins_nums.setText("- " + item.getCount() + " " + mContext.getResources().getString(R.string.coins));
                } else if (item.getResourceType() == 2) {
                    tv_coins_nums.setText("- " + item.getCount() + " " + mContext.getResources().getString(R.string.red_packet));
                } else {
                    tv_coins_nums.setText("- " + item.getCount());
                }
                String timeConver = StringUtils.dateConvert(item.getCreateTs(), "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.tv_business_type_title, item.getFrom());
                holder.setText(R.id.tv_reward_time, timeConver);
            }
        };
    }
}
