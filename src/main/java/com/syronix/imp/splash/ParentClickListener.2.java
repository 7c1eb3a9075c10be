package com.syronix.imp.splash;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Used when clickarea is 1. Taps anywhere on the video's container go to the shared item listener,
 * with the container as the clicked view.
 */
public final class ParentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashPresenter.ItemClickListener itemClickListener;

    public ParentClickListener(AdxSplashPresenter.ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39055, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemClickListener.onClick(v);
    }

}
