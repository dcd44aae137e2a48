/*
 * Binds each view field of MAccountDetailActivity to its view under the given layout root, and
 * clears them again on unbind. The constructor looks up each id under source and stores it in the
 * matching field, and the ButterKnife lookup throws if a view is missing or of another type.
 * initView relies on these fields being set. unbind works once: it drops the target and nulls all
 * six fields, and a second call throws IllegalStateException.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.view.ClearEditText;

public class MAccountDetailActivity_ViewBinding implements Unbinder {
    private MAccountDetailActivity target;

    public MAccountDetailActivity_ViewBinding(MAccountDetailActivity target, View source) {
        this.target = target;

        target.tv_heande_id_value = Utils.findRequiredViewAsType(source, R.id.tv_heande_id_value, "field 'tv_heande_id_value'", TextView.class);
        target.tv_heander_name_value = Utils.findRequiredViewAsType(source, R.id.tv_heander_name_value, "field 'tv_heander_name_value'", ClearEditText.class);
        target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
        target.tv_heander_name_mail_value = Utils.findRequiredViewAsType(source, R.id.tv_heander_name_mail_value, "field 'tv_heander_name_mail_value'", TextView.class);
        target.rl_account_id = Utils.findRequiredViewAsType(source, R.id.rl_account_id, "field 'rl_account_id'", RelativeLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        MAccountDetailActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means this binding no longer holds the activity.
        this.target = null;

        target.tv_heande_id_value = null;
        target.tv_heander_name_value = null;
        target.iv_profile = null;
        target.tv_heander_name_mail_value = null;
        target.rl_account_id = null;
        target.btnSave = null;
    }
}
