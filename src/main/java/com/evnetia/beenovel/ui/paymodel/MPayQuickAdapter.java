/*
 * Multi-type list adapter for the payment screen. Each item type constant is tied to a layout in
 * the constructor, and convert switches on the holder's view type to bind a recommended product
 * row, a countdown variant of it, a nested two-column product grid, or an error row. Clicks from
 * every row type, including those from the nested MPaymentAdapter, go to the one listener passed
 * in; recommended rows report position 0, the error row -2 with an empty product, and grid cells
 * their own position.
 */
package com.evnetia.beenovel.ui.paymodel;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.payment.DProduct;
import com.evnetia.beenovel.bean.payment.DRecProduct;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.view.countdownview.CountdownView;
import com.evnetia.beenovel.view.recyclerview.madapter.BaseMultiItemQuickAdapter;
import com.evnetia.beenovel.view.recyclerview.madapter.BaseViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class MPayQuickAdapter extends BaseMultiItemQuickAdapter<IPayMultiItem, BaseViewHolder> {

    private OnRvItemClickListener itemClickListener = null;
    private List<DProduct> mBeanList = null;


    /**
     * convert binds only these four codes; any other type reaches the default branch and is left
     * unbound.
     */
    public static final int PAY_REC_C1 = 1;
    public static final int PAY_LIST_C2 = 2;
    public static final int PAY_REC_C1_B = 3;
    public static final int PAY_QUICK_ERROR = 4;

    public MPayQuickAdapter(Context context, List<IPayMultiItem> data,
                            OnRvItemClickListener itemClickListener) {
        super(data);
        this.itemClickListener = itemClickListener;

        // Maps each view type to the layout inflated for it.
        addItemType(PAY_LIST_C2, R.layout.item_bee_pay_c2);
        addItemType(PAY_REC_C1, R.layout.item_bee_pay_c1);
        addItemType(PAY_REC_C1_B, R.layout.item_bee_pay_c1_b);
        addItemType(PAY_QUICK_ERROR, R.layout.item_bee_pay_quick_error);

    }

    public void setProductList(List<DProduct> beanList) {
        mBeanList = beanList;
    }


    @Override
    protected void convert(BaseViewHolder helper, IPayMultiItem item) {
        // Casts follow the type: a PAY_REC_C1 or PAY_REC_C1_B item must be an IPayRecommendItem
        // and a PAY_QUICK_ERROR item an IPayErrorItem, or a ClassCastException is thrown; grid
        // rows need only the base class.
        switch (helper.getItemViewType()) {

            case PAY_REC_C1:
                itemPayC1(helper, (IPayRecommendItem) item);
                break;

            case PAY_REC_C1_B:
                itemPayC1_B(helper, (IPayRecommendItem) item);
                break;

            case PAY_LIST_C2:
                // 2 is the grid's column count.
                itemPayC2(helper, item, 2);
                break;

            case PAY_QUICK_ERROR:
                itemPayError(helper, (IPayErrorItem) item);
                break;
            default:
                break;

        }
    }



    /**
     * Binds a recommended product: coin count, price, gift and extra gift labels hidden when their
     * count is 0 or less, and a countdown that disables the row when it ends.
     */
    private void itemPayC1_B(BaseViewHolder helper, IPayRecommendItem item) {
        DRecProduct pd = item.getProductValue();

        TextView tvGift = helper.getView(R.id.tv_gifts);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvMoreGift = helper.getView(R.id.tv_more_gifts);
        CountdownView mCountdownView = helper.getView(R.id.count_down_view);

        RelativeLayout rlContent = helper.getView(R.id.rl_content);

        helper.setText(R.id.tv_conis, pd.getBidCount() + " "
                + mContext.getResources().getString(R.string.conis));

        tvPrice.setText(pd.getPriceGP());

        if(pd.getCouponCount()>0){
            tvGift.setText(String.format(mContext.getResources().getString(R.string.gift),
                    pd.getCouponCount()));
        }else {
            tvGift.setVisibility(View.GONE);
        }

        if(pd.getMoreCouponCount()>0){
            tvMoreGift.setText(String.format(mContext.getResources().getString(R.string.more_gift),
                    pd.getMoreCouponCount()));
        }else {
            tvMoreGift.setVisibility(View.GONE);
        }

        // Set before start so an end reached during the countdown disables rlContent, after which
        // it no longer reports clicks.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                rlContent.setEnabled(false);
            }
        });

        // A getCountDownSeconds value of 0 or less hides the countdown, and any exception while
        // starting it is printed rather than stopping the bind.
        try {
            long clicks = pd.getCountDownSeconds();
            if(clicks>0){
                mCountdownView.start(clicks);

                mCountdownView.setVisibility(View.VISIBLE);
            }else {
                mCountdownView.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        rlContent.setOnClickListener(
                view -> {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(rlContent, 0, pd);
                    }
                }
        );
    }

    /**
     * Like itemPayC1_B without a countdown, plus a percentage badge shown only when total gifts
     * are above 0.
     */
    private void itemPayC1(BaseViewHolder helper, IPayRecommendItem item) {
        DRecProduct pd = item.getProductValue();

        TextView tvGift = helper.getView(R.id.tv_gifts);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvMoreGift = helper.getView(R.id.tv_more_gifts);

        TextView tvPercent = helper.getView(R.id.tv_percent);

        RelativeLayout rlContent = helper.getView(R.id.rl_content);

        helper.setText(R.id.tv_conis, pd.getBidCount() + " "
                + mContext.getResources().getString(R.string.conis));

        tvPrice.setText(pd.getPriceGP());

        if(pd.getTotalGifts()>0){
            tvGift.setText(String.format(mContext.getResources().getString(R.string.gift),
                    pd.getCouponCount()));

            //计算百分比
            float percentD =  (float)pd.getTotalGifts()/pd.getBidCount();
            // Gifts as a share of coins: 50 gifts on 500 coins gives 0.1, formatted with no
            // fraction digits as 10% in the default locale.
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            //整数
            percentInstance.setMaximumFractionDigits(0);
            String strPercent = percentInstance.format(percentD);

            tvPercent.setText(strPercent);
            tvPercent.setVisibility(View.VISIBLE);

        }else {
            tvGift.setVisibility(View.GONE);
            tvPercent.setVisibility(View.GONE);
        }

        if(pd.getMoreCouponCount()>0){
            tvMoreGift.setText(String.format(mContext.getResources().getString(R.string.more_gift),
                    pd.getMoreCouponCount()));
        }else {
            tvMoreGift.setVisibility(View.GONE);
        }

        rlContent.setOnClickListener(
                view -> {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(rlContent, 0, pd);
                    }
                }
        );
    }

    /**
     * Builds a fresh grid layout manager and MPaymentAdapter over the item's product list on every
     * bind; setHasFixedSize tells the RecyclerView its size does not change with adapter content.
     */
    private void itemPayC2(BaseViewHolder helper, IPayMultiItem item, int spans) {
        RecyclerView recyList = helper.getView(R.id.rv_list);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, spans);
        recyList.setLayoutManager(mLayoutManager);
        MPaymentAdapter adapter = new MPaymentAdapter(mContext,
                item.getValueData(), new MPayClickListener());
        recyList.setAdapter(adapter);
        recyList.setHasFixedSize(true);
    }

    /**
     * Error row: shows the pay bean's description and on click reports position -2 with a new,
     * empty DProduct.
     */
    private void itemPayError(BaseViewHolder helper, IPayErrorItem item) {
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        rlContent.setOnClickListener(
                view -> {
                    if(itemClickListener!=null){
                        if (itemClickListener != null) {
                            DProduct pd = new DProduct();
                            itemClickListener.onItemClick(rlContent, -2, pd);
                        }
                    }
                }
        );

        TextView tvGift = helper.getView(R.id.tv_gifts);

        // getPaySignBean must not return null here, since getPayDes is called on its result.
        tvGift.setText(item.getPaySignBean().getPayDes());

    }

    /**
     * Forwards grid cell clicks, with the cell's own position, to the adapter's listener when one
     * is set.
     */
    class MPayClickListener implements OnRvItemClickListener<DProduct> {
        @Override
        public void onItemClick(View view, int position, DProduct item) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position, item);
            }
        }
    }

}
