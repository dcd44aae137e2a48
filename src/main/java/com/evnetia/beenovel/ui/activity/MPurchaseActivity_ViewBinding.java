/*
 * Looks up five views of a purchase screen in an inflated layout, stores them in the activity's
 * fields, and clears those fields again on unbind. The constructor must run after the layout
 * exists, because each lookup throws if its view is missing or has another type. Unbind works
 * once: a second call finds the target already null and throws.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MPurchaseActivity_ViewBinding implements Unbinder {
    private MPurchaseActivity target;

    public MPurchaseActivity_ViewBinding(MPurchaseActivity target, View source) {
        this.target = target;

        target.rv_buy_show = Utils.findRequiredViewAsType(source, R.id.rv_buy_show, "field 'rv_buy_show'", RecyclerView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
        target.btn_purchase_line = Utils.findRequiredViewAsType(source, R.id.btn_purchase_line, "field 'btn_purchase_line'", TextView.class);
        target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
        target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MPurchaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding keeps no reference to the
        // activity afterwards.
        this.target = null;

        target.rv_buy_show = null;
        target.ll_content = null;
        target.btn_purchase_line = null;
        target.ll_progressbar = null;
        target.rl_error_view = null;
    }
}
