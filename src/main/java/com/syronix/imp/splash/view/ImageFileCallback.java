/*
 * Decodes a creative file into a bitmap and, on success, puts it into the splash view's image and
 * triggers the show-material report. AdxSplashView.bindAd uses it as the callback for the
 * asynchronous cache file load when the view was built with the cache flag set.
 */
package com.syronix.imp.splash.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class ImageFileCallback extends com.android.volley.FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashView adView;

    public ImageFileCallback(AdxSplashView adView2) {
        super();
        this.adView = adView2;
    }

    @Override // com.android.volley.FileDownloadRequest.Listener
    public final void onResponse(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 39161, new Class[]{File.class}, Void.TYPE).isSupported) {
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 1 decodes at full size. A decode exception is swallowed and leaves
            // bitmap null, in which case no image is set and no report is sent.
            options.inSampleSize = 1;
            try {
                bitmap = BitmapUtils2.decodeFile(file.getAbsolutePath(), options, 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                this.adView.imageView.setImageBitmap(bitmap);
                // Uses AdxSplashView's own patch hook with the same id that ImageLoadListener
                // checks before making the same call.
                if (!PatchProxy.proxy(new Object[]{this.adView}, null, AdxSplashView.changeQuickRedirect, true, 39158, new Class[]{AdxSplashView.class}, Void.TYPE).isSupported) {
                    this.adView.showImageMaterial();
                }
            }
        }
    }
}
