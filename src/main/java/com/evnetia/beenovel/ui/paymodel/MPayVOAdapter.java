/*
 * Adapter listing option rows in the selection dialog. Each row shows a name, an icon loaded
 * through Glide with a cross-fade, and a gift label whose count comes from the two counts held by
 * the adapter. Clicks go straight to the listener with the row's position and item.
 */
package com.evnetia.beenovel.ui.paymodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.payment.DPopVO;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MPayVOAdapter extends EasyRVAdapter<DPopVO.OtherItem> {

    private OnRvItemClickListener itemClickListener = null;
    private int mCouponCount=0;
    private int mGiftCount=0;
    /**
     * The listener is called without a null check, so it must not be null.
     */
    public MPayVOAdapter(Context context, List<DPopVO.OtherItem> items, int couponCount,int giftCount,OnRvItemClickListener onclick) {
        super(context, items, R.layout.item_bee_pay_vo);
        itemClickListener = onclick;
        mCouponCount = couponCount;
        mGiftCount = giftCount;
    }

    /**
     * Only replaces the counts; the caller must call notifyDataSetChanged for visible rows to show
     * them, as MVOSelectDialog.updateUI does.
     */
    public void updateData(int couponCount,int giftCount){
        mCouponCount = couponCount;
        mGiftCount = giftCount;
    }


    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final DPopVO.OtherItem item) {
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });

        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvValue = holder.getView(R.id.tv_vo);
        ImageView ivIcon = holder.getView(R.id.iv_icon);

        tvName.setText(item.getName());

        display(mContext, item.iconUrl, ivIcon);

        // Rows whose ID equals "GP" ignoring case show the gift count, all others the coupon
        // count; a count of 0 or less hides the label.
        int count = mCouponCount;
        // getID must not return null here.
        if(item.getID().equalsIgnoreCase("GP")){
            count = mGiftCount;
        }
        if(count > 0){
            tvValue.setText(String.format(mContext.getResources().getString(R.string.gift),
                    count));
            tvValue.setVisibility(View.VISIBLE);
        }else {
            tvValue.setVisibility(View.GONE);
        }


    }


    /**
     * Loads iconUrl into the view with a 300 ms cross-fade; setCrossFadeEnabled(true) fades the
     * old image out as the new one fades in.
     */
    public static void display(Context context, String iconUrl, ImageView mCover) {
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory
                .Builder(300);
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory factory = builder.build();
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(iconUrl);
        requestBuilder.transition(DrawableTransitionOptions.with(factory));
        requestBuilder.into(mCover);
    }

}
