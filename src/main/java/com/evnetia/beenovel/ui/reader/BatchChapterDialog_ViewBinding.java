/*
 * ButterKnife binding for BatchChapterDialog, used through ButterKnife.bind(this) in onCreate. The
 * constructor looks up each view by id under source, checks its type and assigns it straight into
 * the dialog's package-private fields; unbind sets them all back to null.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evnetia.beenovel.R;

public class BatchChapterDialog_ViewBinding implements Unbinder {
    private BatchChapterDialog target;

    /**
     * Utils.findRequiredViewAsType throws when an id is missing from the layout or the view has
     * another type. The field text only names the field in that error message.
     */
    public BatchChapterDialog_ViewBinding(BatchChapterDialog target, View source) {
        this.target = target;
        // Each field of BatchChapterDialog marked with @BindView needs a line here and in unbind.
        // The assignment is direct, so those fields must stay non-private and stay in this
        // package.
        target.mIv_batch_close = Utils.findRequiredViewAsType(source, R.id.iv_batch_close, "field 'mIv_batch_close'", ImageView.class);
        target.mTv_batch_item_price_o = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_price_o, "field 'mTv_batch_item_price_o'", TextView.class);
        target.mTv_batch_des = Utils.findRequiredViewAsType(source, R.id.tv_batch_des, "field 'mTv_batch_des'", TextView.class);
        target.mTv_batch_item_balance_o = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_balance_o, "field 'mTv_batch_item_balance_o'", TextView.class);
        target.mTv_batch_item_chapter_content = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_chapter_content, "field 'mTv_batch_item_chapter_content'", TextView.class);
        target.tv_vip_open = Utils.findRequiredViewAsType(source, R.id.tv_vip_open, "field 'tv_vip_open'", TextView.class);
        target.tv_batch_item_price_z = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_price_z, "field 'tv_batch_item_price_z'", TextView.class);
        target.ll_batch_des = Utils.findRequiredViewAsType(source, R.id.ll_batch_des, "field 'll_batch_des'", LinearLayout.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
        target.tv_batch_pay = Utils.findRequiredViewAsType(source, R.id.tv_batch_pay, "field 'tv_batch_pay'", TextView.class);
        target.btn_vip_open = Utils.findRequiredViewAsType(source, R.id.btn_vip_open, "field 'btn_vip_open'", RelativeLayout.class);
        target.mRvBatchOptions = Utils.findRequiredViewAsType(source, R.id.rv_batch_options, "field 'mRvBatchOptions'", RecyclerView.class);
        target.rl_start_sub = Utils.findRequiredViewAsType(source, R.id.rl_start_sub, "field 'rl_start_sub'", RelativeLayout.class);
        target.cb_auto_download = Utils.findRequiredViewAsType(source, R.id.cb_auto_download, "field 'cb_auto_download'", CheckBox.class);
    }


    @Override
    public void unbind() {
        BatchChapterDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;
        target.mIv_batch_close = null;
        target.mTv_batch_item_price_o = null;
        target.mTv_batch_des = null;
        target.mTv_batch_item_balance_o = null;
        target.mTv_batch_item_chapter_content = null;
        target.tv_vip_open = null;
        target.tv_batch_item_price_z = null;
        target.ll_batch_des = null;
        target.pb_loading = null;
        target.tv_batch_pay = null;
        target.btn_vip_open = null;
        target.mRvBatchOptions = null;
        target.rl_start_sub = null;
        target.cb_auto_download = null;
    }
}
