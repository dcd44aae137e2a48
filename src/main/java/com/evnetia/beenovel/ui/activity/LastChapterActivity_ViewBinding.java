/*
 * Looks up each of the eleven views that LastChapterActivity declares with @BindView inside a
 * given root view, and stores them in the activity's fields. findRequiredViewAsType throws when a
 * view is missing or has the wrong type, and the message names the field. unbind clears the same
 * eleven fields and can succeed only once per binding.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class LastChapterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as already cleared.
     */
    private LastChapterActivity target;

    public LastChapterActivity_ViewBinding(LastChapterActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the error message when this lookup fails.
        target.tv_last_title = Utils.findRequiredViewAsType(source, R.id.tv_last_title, "field 'tv_last_title'", TextView.class);
        target.tv_last_content = Utils.findRequiredViewAsType(source, R.id.tv_last_content, "field 'tv_last_content'", TextView.class);
        target.tv_last_name = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tv_last_name'", TextView.class);
        target.tv_last_chapter_title = Utils.findRequiredViewAsType(source, R.id.tv_last_chapter_title, "field 'tv_last_chapter_title'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.mBtn_pay = Utils.findRequiredViewAsType(source, R.id.mBtn_pay, "field 'mBtn_pay'", Button.class);
        target.btn_read = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btn_read'", Button.class);
        target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
        target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.rv_rebook_list = Utils.findRequiredViewAsType(source, R.id.rv_rebook_list, "field 'rv_rebook_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LastChapterActivity target = this.target;
        // A second unbind throws instead of silently doing nothing. target is cleared first, so
        // any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from keeping references to views of the discarded
        // layout.
        target.tv_last_title = null;
        target.tv_last_content = null;
        target.tv_last_name = null;
        target.tv_last_chapter_title = null;
        target.tv_des = null;
        target.mBtn_pay = null;
        target.btn_read = null;
        target.ll_progressbar = null;
        target.rl_error_view = null;
        target.rl_content = null;
        target.rv_rebook_list = null;
    }
}
