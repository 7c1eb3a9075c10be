/*
 * Passes a successful image load to its AdxSplashView2 owner, which then queues the material-shown
 * report. A failed load sends no report.
 */
package com.syronix.imp.splash;

import android.graphics.drawable.Drawable;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdxImageCallback implements RecyclingImageView.ImageLoadListener {
    public final AdxSplashView2 owner;

    public AdxImageCallback(AdxSplashView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadSuccess(Drawable drawable, RecyclingImageView riv) {
        // Returns without notifying the owner when PatchProxy.proxy reports the call as supported.
        if (PatchProxy.proxy(new Object[]{drawable, riv}, this, changeQuickRedirect, false, 39009, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        owner.notifyMaterialShown();
    }

    /**
     * A failed load sends nothing.
     */
    @Override
    public final void onLoadFailed(RecyclingImageView riv) {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
