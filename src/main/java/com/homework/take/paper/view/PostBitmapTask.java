/*
 * Runs on the crop view's UI thread to install a freshly loaded bitmap. It hands the bitmap to the
 * crop view with padding, closes the waiting dialog that setPhotoInfo opened, and then reveals the
 * crop view, which was held INVISIBLE during loading.
 */
package com.homework.take.paper.view;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Bitmap任务
 */
public final class PostBitmapTask implements Runnable {
    public final CropBitmapCallback callback;
    public final Bitmap bitmap;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PostBitmapTask(CropBitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32333, new Class[0], Void.TYPE).isSupported) {
            // Left and right padding both use mLeft, which is why handleSave subtracts 30dp (2 ×
            // 15dp) from the measured width when scaling the crop points.
            callback.paperCropView.mCropView.setBitmapAndPadding(bitmap, callback.paperCropView.mLeft, callback.paperCropView.mTop, callback.paperCropView.mLeft, callback.paperCropView.mTop);
            callback.paperCropView.mDialogUtil.dismissWaitingDialog();
            callback.paperCropView.mCropView.setVisibility(View.VISIBLE);
        }
    }
}
