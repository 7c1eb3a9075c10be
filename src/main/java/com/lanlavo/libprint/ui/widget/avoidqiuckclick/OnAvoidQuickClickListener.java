/*
 * Click listener that forwards to onClicked only if over one second passed since the last accepted
 * click.
 */
package com.lanlavo.libprint.ui.widget.avoidqiuckclick;

import android.view.View;

import java.util.Calendar;

public abstract class OnAvoidQuickClickListener implements View.OnClickListener {

    /** 最短点击时间 */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /** 上次点击时间 */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A click exactly 1000 ms later is dropped; dropped clicks don't move lastClickTime.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onClicked(v);
        }
    }

    /**
     * 点击回调
     */
    public abstract void onClicked(View v);
}
