/*
 * Recycler adapter for consumption records, using the reward history row layout. Each row shows
 * the amount spent as a negative number in red, the record's from text, and its creation time
 * formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.DConsumeListBean;
import com.evnetia.beenovel.utils.StringUtils;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

public class ConsumeHistoryAdapter extends RecyclerArrayAdapter<DConsumeListBean> {

    public ConsumeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BaseViewHolder<DConsumeListBean>(parent, R.layout.item_reward_history) {


            @Override
            public void setData(DConsumeListBean item, int position) {
                super.setData(item, position);
                TextView tv_coins_nums = holder.getView(R.id.tv_coins_nums);

                // The colour is set on every bind, so recycled rows always show red text.
                tv_coins_nums.setTextColor(getContext().getResources().getColor(R.color.read_red));
                // Type 1 appends the coins label, type 2 the red packet label, and any other type
                // shows only the number; a count of 30 of type 1 reads as -30 followed by the
                // coins string, with no space after the minus sign.
                if (item.getResourceType() == 1) {
                    tv_coins_nums.setText("-" + item.getCount() + " " + mContext.getResources().getString(R.string.coins));
                } else if (item.getResourceType() == 2) {
                    tv_coins_nums.setText("-" + item.getCount() + " " + mContext.getResources().getString(R.string.red_packet));
                } else {
                    tv_coins_nums.setText("-" + item.getCount());
                }
                holder.setText(R.id.tv_business_type_title, item.getFrom());
                holder.setText(R.id.tv_reward_time, "" + StringUtils.dateConvert(item.getCreateTs(), "yyyy-MM-dd HH:mm:ss"));
            }
        };
    }


}
