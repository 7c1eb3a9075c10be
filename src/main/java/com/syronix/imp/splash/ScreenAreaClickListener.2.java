package com.syronix.imp.splash;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Used when clickarea is 2, on the click area view after addClickScreenArea with 16f. Taps go
 * straight to the item listener.
 */
public final class ScreenAreaClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashPresenter.ItemClickListener itemClickListener;

    public ScreenAreaClickListener(AdxSplashPresenter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39056, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemClickListener.onClick(v);
    }
}
