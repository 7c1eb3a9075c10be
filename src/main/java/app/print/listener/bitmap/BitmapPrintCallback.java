/*
 * Print-send callback for bitmap jobs: it supplies the bitmap for each part by index and reports
 * exceptions and denied permissions. Send progress and failures go through the
 * PrintSendStatusListener kept by PrintSendCallbackHolder.
 */
package app.print.listener.bitmap;

import android.graphics.Bitmap;

import app.print.listener.device.PrintSendCallbackHolder;
import app.print.listener.device.PrintSendStatusListener;

public abstract class BitmapPrintCallback extends PrintSendCallbackHolder {

    public BitmapPrintCallback(PrintSendStatusListener printSendStatusListener) {
        super(printSendStatusListener);
    }

    public abstract Bitmap onSendPartitiveBmp(int index);

    public abstract void onException(Exception e);

    /**
     * 权限被拒调用
     */
    public abstract void onPermissionDenied(String requestMapped, int requestCode);
}
