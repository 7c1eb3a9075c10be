/*
 * Handles a processed page bitmap before it is printed. An invalid bitmap or a processing
 * exception is reported as send failure -13. For device brand 2, the bitmap is first rotated by 90
 * degrees into a new bitmap and the source is recycled. The resulting bitmap is then passed to
 * printBitmap with the listener and copy count.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.lanlavo.libimgproc.callback.OnBmpProcessToBmpCallback;

import auth.util.AuthHelper;
import device.printer.PrintSendCallback;

public class BluetoothManager$4 implements OnBmpProcessToBmpCallback {
    final BluetoothManager this$0;
    final /* synthetic */ int val$copies;
    final /* synthetic */ int val$currentDeviceBrand;
    final /* synthetic */ PrintSendCallback val$onDevPrintStatusListener;

    public BluetoothManager$4(BluetoothManager bluetoothManager, PrintSendCallback printSendCallback, int currentDeviceBrand, int copies) {
        this.this$0 = bluetoothManager;
        this.val$onDevPrintStatusListener = printSendCallback;
        this.val$currentDeviceBrand = currentDeviceBrand;
        this.val$copies = copies;
    }

    @Override
    public void onCatchException(Throwable throwable) {
        AuthHelper.logError("ImgProcessApi.bmpProcessToBmp failed", throwable);
        BluetoothManager.notifySendFailed(this.this$0, -13, "process error", this.val$onDevPrintStatusListener);
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // The return stops an invalid bitmap from reaching the rotation or the print call.
        if (app.image.orient.BitmapRotator.isInvalid(bitmap)) {
            BluetoothManager.notifySendFailed(this.this$0, -13, "process error", this.val$onDevPrintStatusListener);
            return;
        }
        // Only brand 2 is rotated; all other brands print the bitmap unchanged.
        if (this.val$currentDeviceBrand == 2) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap source = bitmap;
            // A 90-degree rotation swaps the dimensions, so a 384x600 source becomes 600x384. The
            // filter flag is true, so the bitmap is smoothed while it is transformed.
            bitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
            // Recycling frees the source's pixel memory. From here on only the new bitmap may be
            // used, because any further access to source would fail.
            source.recycle();
            System.gc();
        }
        BluetoothManager.printBitmap(this.this$0, bitmap, this.val$onDevPrintStatusListener, this.val$copies);
    }
}
