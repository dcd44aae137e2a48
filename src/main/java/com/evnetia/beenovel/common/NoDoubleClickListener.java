/*
 * Click listener that forwards a click to onNoDoubleClick only when more than 1000 ms have passed
 * since the last forwarded click.
 */
package com.evnetia.beenovel.common;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    // 上次点击的时间
    private long lastClickTime = 0;

    protected abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        // 只有距上次点击的间隔大于规定时间才响应点击
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime unchanged, so the window does not restart.
        if ((currentTimeMillis - lastClickTime) > 1000) {
            lastClickTime = currentTimeMillis;
            onNoDoubleClick(v);
        }
    }
}
