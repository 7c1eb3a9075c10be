/*
 * Receives the cache image file that AdxCacheUtils loads for one grid cell and hands it to the
 * splash view for display. It holds the image view only weakly, so once that view is collected the
 * response is dropped. Otherwise it calls loadImage, which also reports the material as shown for
 * this cell's index.
 */
package com.syronix.imp.splash.view;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.ref.WeakReference;

public final class CacheFileResponseListener extends com.android.volley.FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashView2 owner;
    public final WeakReference viewRef;
    public final int index;

    public CacheFileResponseListener(AdxSplashView2 splashView, WeakReference weakReference, int i) {
        this.owner = splashView;
        this.viewRef = weakReference;
        this.index = i;
    }

    @Override
    public final void onResponse(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, CacheFileResponseListener.changeQuickRedirect, false, 39234, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }

        // A cleared reference means the image view is gone, so there is nothing to show.
        if (this.viewRef.get() == null) {
            return;
        }

        final RecyclingImageView view = (RecyclingImageView) this.viewRef.get();
        final int index = this.index;
        final AdxSplashView2 owner = this.owner;

        // When the patch proxy supports this call, the patched code handles the display instead of
        // loadImage.
        if (PatchProxy.proxy(new Object[]{owner, Integer.valueOf(index), view, file}, null, AdxSplashView2.changeQuickRedirect, true, 39230, new Class[]{AdxSplashView2.class, int.class, RecyclingImageView.class, File.class}, Void.TYPE).isSupported) {
            return;
        }

        owner.loadImage(index, view, file);
    }
}
