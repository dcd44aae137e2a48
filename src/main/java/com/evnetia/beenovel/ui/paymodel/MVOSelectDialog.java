/*
 * Bottom sheet dialog where the user picks an option for a chosen product. setPayList must be
 * called before the first show, because onCreate builds the adapter from the list and product it
 * stores; show then refreshes the product's coin and gift labels and the adapter's counts. A
 * checkbox, checked on each show, must stay checked for a row tap to go through: the tap dismisses
 * the dialog and reports the row position, item and stored id to the listener. The checkbox text
 * holds two tappable spans opening terms and privacy pages in a web view activity.
 */
package com.evnetia.beenovel.ui.paymodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.payment.DPopVO;
import com.evnetia.beenovel.bean.payment.DProduct;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.ui.activity.MWebViewActivity;
import com.evnetia.beenovel.utils.ToastUtils;
import com.evnetia.beenovel.view.KUserClickSpan;

import java.util.List;

public class MVOSelectDialog extends Dialog {

    public interface OnPayClientListener {
        /**
         * type receives the tapped row's position.
         */
        void onItemClientListener(int type, DPopVO.OtherItem item,String prodId);
    }

    @BindView(R.id.rv_list)
    RecyclerView mRvList;



    @BindView(R.id.cb_user_check)
    CheckBox cb_user_check;

    @BindView(R.id.tv_user_check)
    TextView tv_user_check;

    @BindView(R.id.tv_product_conis)
    TextView tv_product_conis;

    @BindView(R.id.tv_product_gifts)
    TextView tv_product_gifts;

    List<DPopVO.OtherItem> payList =null;
    DProduct mProductItem;
    /**
     * Id passed in setPayList and handed back unchanged with each pick.
     */
    String strId;

    MPayVOAdapter mAdapter;

    private OnPayClientListener itemClickListener = null;
    public MVOSelectDialog(Activity context,OnPayClientListener listener  ) {
        super(context, R.style.BottomDialog);
        itemClickListener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bee_vo);

        // Binding must run after setContentView, so the bound view fields exist before initWidget
        // and updateUI use them.
        ButterKnife.bind(this);

        //设置宽高，宽是全屏，高自适应
        setUpWindow();
        initData();
        initWidget();
        initClick();
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity BOTTOM pins the dialog to the screen's bottom edge.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initClick() {
    }

    private void initData() {

    }

    /**
     * Only stores the values; the views are untouched until onCreate or show, and after the first
     * show the adapter keeps the list it was created with.
     */
    public void setPayList(List<DPopVO.OtherItem> data,String str,DProduct productItem){
        payList = data;
        strId = str;
        mProductItem = productItem;
    }

    private void updateUI(){
        // Rechecks the agreement box on each show, so an earlier uncheck does not carry over.
        cb_user_check.setChecked(true);
        tv_product_conis.setText(mProductItem.getBidCount() + " " + getContext().getResources().getString(R.string.conis));

        if(mProductItem.getTotalGifts()>0){
            tv_product_gifts.setText(String.format(getContext().getResources().getString(R.string.gift),
                    mProductItem.getTotalGifts()));

            tv_product_gifts.setVisibility(View.VISIBLE);
        }else {

            tv_product_gifts.setVisibility(View.GONE);

        }

        // Same counts as initWidget, refreshed in case mProductItem was replaced by setPayList
        // after onCreate.
        mAdapter.updateData(mProductItem.getTotalCouponCount(),mProductItem.getTotalGifts());
        mAdapter.notifyDataSetChanged();
    }

    private void initWidget() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mLayoutManager);

        mAdapter = new MPayVOAdapter(getContext(), payList,mProductItem.getTotalCouponCount(),
                mProductItem.getTotalGifts(), new MPayClickListener());
        mRvList.setAdapter(mAdapter);

        String serviceText = getContext().getResources().getString(R.string.service_use);
        SpannableString serviceSpan = new SpannableString(serviceText);
        KUserClickSpan termsSpan = new KUserClickSpan(getContext(),  getContext().getResources().getColor(R.color.bee_color_a6), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent intent = new Intent(MVOSelectDialog.this.getContext(), MWebViewActivity.class);
                intent.putExtra("title","Terms of Service" );
                intent.putExtra("url", "https://docs.example/terms-of-service");
                MVOSelectDialog.this.getContext().startActivity(intent);
            }
        };
        // Offsets 33 to 51 and 55 to 70 index into the service_use string, so they must match
        // where the two link phrases sit in it; a shorter string makes setSpan throw
        // IndexOutOfBoundsException.
        serviceSpan.setSpan(termsSpan, 33, 51,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



        KUserClickSpan privacySpan = new KUserClickSpan(getContext(),  getContext().getResources().getColor(R.color.bee_color_a6), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent intent = new Intent(MVOSelectDialog.this.getContext(), MWebViewActivity.class);
                intent.putExtra("title","Privacy Policy" );
                intent.putExtra("url", "https://docs.example/privacy-policy");
                MVOSelectDialog.this.getContext().startActivity(intent);
            }
        };
        serviceSpan.setSpan(privacySpan, 55, 70,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what makes the click spans react to taps.
        tv_user_check.setMovementMethod(LinkMovementMethod.getInstance());
        tv_user_check.setHintTextColor(Color.TRANSPARENT);
        tv_user_check.setText(serviceSpan);

    }

    /**
     * super.show() runs onCreate on the first call, which creates mAdapter, so updateUI must come
     * after it.
     */
    @Override
    public void show() {
        super.show();

        updateUI();
    }

    /*
     * 处理信息
     */
    private void showMsg(int msg) {
        ToastUtils.showToast(getContext().getResources().getString(msg));
    }

    class MPayClickListener implements OnRvItemClickListener<DPopVO.OtherItem> {
        @Override
        public void onItemClick(View view, int position, DPopVO.OtherItem item) {
            // With the box unchecked, a toast asks for agreement and the dialog stays open.
            if (!cb_user_check.isChecked()) {
                showMsg(R.string.check_agree_privacy);
                return;
            }
            // Dismissed before the listener runs, so the listener sees the dialog already closing.
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClientListener(position,item,strId);
            }
        }
    }
}
