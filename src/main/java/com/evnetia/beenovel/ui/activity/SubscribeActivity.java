/*
 * VIP page whose work is all in initView. It reads the user's premium flag and from it picks the
 * state text and whether the join button is shown. initModelData has nothing to load.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.presenter.PurchasePresenter;

import javax.inject.Inject;

/**
 * The VIP page: what VIP gives; a VIP member sees that the membership is on, anyone else the way
 * to subscribe (FullSubscribeActivity).
 */
public class SubscribeActivity extends ParentActivity {

    @Inject
    PurchasePresenter mPresenter;

    /**
     * Needs no extras, because initView reads everything it shows from UsersModel.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SubscribeActivity.class));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initToolBar() {
        setupToobar(getString(R.string.subscribe_title));
    }

    @Override
    public void initModelData() {
    }

    @Override
    public void initView() {
        // Read only in initView, so the texts show the flag as it was at that moment.
        boolean vip = UsersModel.getInstance().isPremium();
        TextView state = findViewById(R.id.tv_subscribe_state);
        state.setText(vip ? R.string.subscribe_state_vip : R.string.subscribe_state_none);
        View join = findViewById(R.id.btn_subscribe_join);
        join.setVisibility(vip ? View.GONE : View.VISIBLE);
        // Finishing after FullSubscribeActivity opens takes this page off the back stack, so going
        // back from the purchase page skips it.
        join.setOnClickListener(v -> {
            FullSubscribeActivity.startActivity(this);
            finish();
        });
    }
}
