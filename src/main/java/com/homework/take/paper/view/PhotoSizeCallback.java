/*
 * Records a loaded bitmap's pixel width and height into the PhotoInfo given at construction, so
 * later code can read the photo's real size.
 */
package com.homework.take.paper.view;

import android.graphics.Bitmap;

import app.paper.ui.PhotoImageLoader;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhotoSizeCallback implements PhotoImageLoader.BitmapCallback {
    private final PhotoInfo photoInfo;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhotoSizeCallback(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
    }

    @Override
    public void call(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32410, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each load overwrites the stored size with the new bitmap's dimensions.
        photoInfo.width = bitmap.getWidth();
        photoInfo.height = bitmap.getHeight();
    }
}
