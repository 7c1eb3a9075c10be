package com.syronix.imp.splash;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 扩大点击区域的点击事件. Used when clickarea is 2, on the click area view after addClickScreenArea
 * with 16f. Taps go straight to the item listener.
 */
public final class ScreenAreaClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View.OnClickListener listener;

    public ScreenAreaClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39056, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the click with the clicked view; a null listener makes the click a no-op.
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
