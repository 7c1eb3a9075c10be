/*
 * Passes a network image load for one grid cell back to the splash view: a successful load reports
 * that cell's material as shown, and a failed load reports nothing.
 */
package com.syronix.imp.splash.view;

import android.graphics.drawable.Drawable;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageLoadCallback implements RecyclingImageView.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashView2 owner;
    /**
     * The zero-based cell index, passed unchanged to reportMaterialShown, which sends it as
     * index+1.
     */
    public final int index;

    public ImageLoadCallback(AdxSplashView2 splashView, int i) {
        this.owner = splashView;
        this.index = i;
    }

    @Override
    public final void onLoadSuccess(Drawable drawable, RecyclingImageView recyclingImageView) {
        final int index = this.index;
        final AdxSplashView2 view = this.owner;
        if (PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, ImageLoadCallback.changeQuickRedirect, false, 39233, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Skipped when the patch proxy supports this call, so no report is queued from here.
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(index)}, null, AdxSplashView2.changeQuickRedirect, true, 39229, new Class[]{AdxSplashView2.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        view.reportMaterialShown(index);
    }

    @Override
    public final void onLoadFailed(RecyclingImageView recyclingImageView) {
    }
}
