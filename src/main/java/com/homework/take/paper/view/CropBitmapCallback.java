/*
 * Receives the bitmap loaded for a PaperCropView. When that view's crop view exists, it posts a
 * PostBitmapTask onto the crop view, so View.post applies the bitmap on the UI thread whatever
 * thread the loader calls from.
 */
package com.homework.take.paper.view;

import android.graphics.Bitmap;

import app.paper.ui.PhotoImageLoader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图片加载完成后，把位图交给裁剪视图
 */
public final class CropBitmapCallback implements PhotoImageLoader.BitmapCallback {
    public final PaperCropView paperCropView;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CropBitmapCallback(PaperCropView paperCropView) {
        this.paperCropView = paperCropView;
    }

    @Override
    public void call(Bitmap bitmap) {
        // When a hot patch is installed, the proxy reports isSupported and this body is skipped.
        // Without a crop view, the bitmap is not used.
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32332, new Class[]{Bitmap.class}, Void.TYPE).isSupported && paperCropView.mCropView != null) {
            paperCropView.mCropView.post(new PostBitmapTask(this, bitmap));
        }
    }
}
