/*
 * Handles a processed page bitmap for devices that need no rotation. An invalid bitmap and a
 * processing exception both end in send failure -13 with the text "process error". A valid bitmap
 * goes straight to printBitmap with the captured listener and copy count.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import android.graphics.Bitmap;

import com.lanlavo.libimgproc.callback.OnBmpProcessToBmpCallback;

import auth.util.AuthHelper;
import device.printer.PrintSendCallback;

public class BluetoothManager$5 implements OnBmpProcessToBmpCallback {
    final BluetoothManager this$0;
    final /* synthetic */ int val$copies;
    final /* synthetic */ PrintSendCallback val$onDevPrintStatusListener;

    public BluetoothManager$5(BluetoothManager bluetoothManager, PrintSendCallback printSendCallback, int copies) {
        this.this$0 = bluetoothManager;
        this.val$onDevPrintStatusListener = printSendCallback;
        this.val$copies = copies;
    }

    @Override
    public void onCatchException(Throwable throwable) {
        AuthHelper.logError("ImgProcessApi.bmpProcessToBmp failed", throwable);
        BluetoothManager.notifySendFailed(this.this$0, -13, "process error", this.val$onDevPrintStatusListener);
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // Validity is checked through BitmapRotator.isInvalid, the same test used by the rotating
        // variant, so both paths reject the same inputs.
        if (app.image.orient.BitmapRotator.isInvalid(bitmap)) {
            BluetoothManager.notifySendFailed(this.this$0, -13, "process error", this.val$onDevPrintStatusListener);
        } else {
            BluetoothManager.printBitmap(this.this$0, bitmap, this.val$onDevPrintStatusListener, this.val$copies);
        }
    }
}
