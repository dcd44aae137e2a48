/*
 * Binds a list of new-user tasks into rows that show title, detail and gift amount, and gives each
 * row's button one of three looks picked by the item's completion state code. Taps on the button
 * and taps on the whole row both go to the listener passed to the constructor.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.newUser.DNewUserBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class NewComerAdapter extends EasyRVAdapter<DNewUserBean> {

    /**
     * Receives every click from this adapter and is never null-checked, so the constructor needs a
     * real listener.
     */
    private OnRvItemClickListener itemClickListener;
    public NewComerAdapter(Context context, List<DNewUserBean> list, OnRvItemClickListener listener) {
        super(context, list, R.layout.author_welfare_item);
        this.itemClickListener = listener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, DNewUserBean item) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.detail, item.getDetail());
        // The gift text is the count, a space, then the gift-coins label, so a count of 50 reads
        // "50" followed by that label.
        holder.setText(R.id.gift, item.getGiftCount()+" "+mContext.getResources().getString(R.string.gift_coins));
        TextView view = holder.getView(R.id.btn_welfare);
        // Code 1 gives a non-clickable confirm button, 2 a clickable go button and 3 a
        // non-clickable received button. Any other code sets none of these, so the button keeps
        // whatever look it already had.
        if(item.getCompleteStateCode()==1){
            view.setBackground(mContext.getResources().getDrawable(R.drawable.confirm_black_btn_bg));
            view.setText(mContext.getResources().getString(R.string.confirm));
            view.setClickable(false);
        }else if(item.getCompleteStateCode()==2){
            view.setBackground(mContext.getResources().getDrawable(R.drawable.theme_btn_bg));
            view.setText(mContext.getResources().getString(R.string.go));
            view.setClickable(true);
        }else if(item.getCompleteStateCode()==3){
            view.setBackground(mContext.getResources().getDrawable(R.drawable.custom_view));
            view.setText(mContext.getResources().getString(R.string.received));
            view.setClickable(false);
        }

        // Both handlers pass the btn_welfare view rather than the tapped view, plus the bound
        // position and item, so the listener cannot tell a button tap from a row tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getView(R.id.btn_welfare),position,item);
            }
        });
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getView(R.id.btn_welfare),position,item);
            }
        });
    }
}
