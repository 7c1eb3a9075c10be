/*
 * Completion listener for a PixelCopy request. It keeps the destination bitmap, output path and
 * status callback that were set when the request was made. On finish it passes them, with the copy
 * result code, to TakePicByCaptureUtil.handlePixelCopyResult, which saves the frame or reports
 * failure.
 */
package com.dradenor.camera.util;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final String path;
    public final TakePicByCaptureUtil.CaptureStatusCallBack callBack;

    public PixelCopyCallback(Bitmap bitmap, String path, TakePicByCaptureUtil.CaptureStatusCallBack callBack) {
        this.bitmap = bitmap;
        this.path = path;
        this.callBack = callBack;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        TakePicByCaptureUtil.handlePixelCopyResult(this.bitmap, this.path, this.callBack, copyResult);
    }
}
