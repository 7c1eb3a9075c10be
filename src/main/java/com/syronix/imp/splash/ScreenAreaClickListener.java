package com.syronix.imp.splash;

import android.view.View;

/**
 * 扩大点击区域的点击事件
 */
public final class ScreenAreaClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;

    public ScreenAreaClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click with the clicked view; a null listener makes the click a no-op.
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
