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

public class BatchChapterDialog_ViewBinding implements Unbinder {
    private BatchChapterDialog target;

    public BatchChapterDialog_ViewBinding(BatchChapterDialog target, View source) {
        this.target = target;
        // Throws if the id is absent from source or the view has another type. The quoted field
        // name only appears in that error.
        target.mIv_batch_close = Utils.findRequiredViewAsType(source, 2131296650, "field 'mIv_batch_close'", ImageView.class);
        target.mTv_batch_item_price_o = Utils.findRequiredViewAsType(source, 2131297227, "field 'mTv_batch_item_price_o'", TextView.class);
        target.mTv_batch_des = Utils.findRequiredViewAsType(source, 2131297221, "field 'mTv_batch_des'", TextView.class);
        target.mTv_batch_item_balance_o = Utils.findRequiredViewAsType(source, 2131297223, "field 'mTv_batch_item_balance_o'", TextView.class);
        target.mTv_batch_item_chapter_content = Utils.findRequiredViewAsType(source, 2131297225, "field 'mTv_batch_item_chapter_content'", TextView.class);
        target.tv_vip_open = Utils.findRequiredViewAsType(source, 2131297355, "field 'tv_vip_open'", TextView.class);
        target.tv_batch_item_price_z = Utils.findRequiredViewAsType(source, 2131297228, "field 'tv_batch_item_price_z'", TextView.class);
        target.ll_batch_des = Utils.findRequiredViewAsType(source, 2131296730, "field 'll_batch_des'", LinearLayout.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, 2131296878, "field 'pb_loading'", ProgressBar.class);
        target.tv_batch_pay = Utils.findRequiredViewAsType(source, 2131297229, "field 'tv_batch_pay'", TextView.class);
        target.btn_vip_open = Utils.findRequiredViewAsType(source, 2131296404, "field 'btn_vip_open'", RelativeLayout.class);
        target.mRvBg = Utils.findRequiredViewAsType(source, 2131296921, "field 'mRvBg'", RecyclerView.class);
        target.rl_start_sub = Utils.findRequiredViewAsType(source, 2131297022, "field 'rl_start_sub'", RelativeLayout.class);
        target.cb_auto_download = Utils.findRequiredViewAsType(source, 2131296422, "field 'cb_auto_download'", CheckBox.class);
    }


    @Override
    public void unbind() {
        BatchChapterDialog target = this.target;
        // Unbinding works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulled fields turn the dialog's null-guarded updateView and clearState into no-ops.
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
        target.mRvBg = null;
        target.rl_start_sub = null;
        target.cb_auto_download = null;
    }
}
