/*
 * Click listener that passes the clicked view unchanged to an
 * AdxSplashPresenter.ItemClickListener. SplashAdView attaches it to clickAreaView when clickarea
 * is neither 1 nor 2.
 */
package com.syronix.imp.splash;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashPresenter.ItemClickListener itemClickListener;

    public ViewClickListener(AdxSplashPresenter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39057, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // itemClickListener is stored without a null check, so it must be non-null when a click
        // arrives.
        itemClickListener.onClick(v);
    }
}
