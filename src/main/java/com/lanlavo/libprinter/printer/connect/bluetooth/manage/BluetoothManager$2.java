/*
 * Handles the byte array produced from a page bitmap and turns it into a print send. A conversion
 * failure or an empty result is reported as a print error for the current page size. A non-empty
 * result is sent with the gray level mapped from the captured gray type and the requested copy
 * count.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.lanlavo.libimgproc.callback.OnBmpProcessToByteArrayCallback;

import auth.util.AuthHelper;
import device.printer.PrintSendCallback;
import graylevel.GrayLevels;

public class BluetoothManager$2 implements OnBmpProcessToByteArrayCallback {
    final BluetoothManager this$0;
    final /* synthetic */ int val$copies;
    final /* synthetic */ int val$currentPageSize;
    final /* synthetic */ int val$grayType;
    final /* synthetic */ PrintSendCallback val$onDevPrintStatusListener;

    public BluetoothManager$2(BluetoothManager bluetoothManager, int currentPageSize, int grayType, PrintSendCallback printSendCallback, int copies) {
        this.this$0 = bluetoothManager;
        this.val$currentPageSize = currentPageSize;
        this.val$grayType = grayType;
        this.val$onDevPrintStatusListener = printSendCallback;
        this.val$copies = copies;
    }

    @Override
    public void onCatchException(Throwable throwable) {
        AuthHelper.logError("ProcessHanyinBmpRankToByteArrayTask execute failed", throwable);
        // Both the log and the error notice use the same text, and the page size identifies which
        // page failed.
        BluetoothManager.notifyPrintError(this.this$0, "ProcessHanyinBmpRankToByteArrayTask execute failed", this.val$currentPageSize);
    }

    @Override
    public void onResult(byte[] bArr) {
        // A null array and a zero-length array are both treated as failures, and the return keeps
        // sendPrintData from receiving them.
        if (bArr == null || bArr.length <= 0) {
            BluetoothManager.notifyPrintError(this.this$0, "ProcessHanyinBmpRankToByteArrayTask bytes is empty", this.val$currentPageSize);
            return;
        }
        // The gray type is a lookup key: GrayLevels.getInstance().getLevel turns it into the level
        // value that is passed on with the bytes.
        BluetoothManager.sendPrintData(this.this$0, bArr, GrayLevels.getInstance().getLevel(this.val$grayType), this.val$onDevPrintStatusListener, this.val$copies);
    }
}
