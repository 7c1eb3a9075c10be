/*
 * Finishes one compressed-image print job. On success, the converted bytes go through the device
 * list and the captured listener is told, on the main handler, that sending finished. On failure,
 * a print error is reported. Either way, the manager then asks for the next print queue item and
 * clears its data queue.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.lanlavo.libimgproc.callback.OnBmpProcessToByteArrayCallback;

import auth.util.AuthHelper;
import device.printer.PrintSendCallback;

public class BluetoothManager$3 implements OnBmpProcessToByteArrayCallback {
    final BluetoothManager this$0;
    final /* synthetic */ PrintSendCallback val$onDevPrintStatusListener;
    final /* synthetic */ int val$currentPageSize;

    public BluetoothManager$3(BluetoothManager bluetoothManager, PrintSendCallback printSendCallback, int currentPageSize) {
        this.this$0 = bluetoothManager;
        this.val$onDevPrintStatusListener = printSendCallback;
        this.val$currentPageSize = currentPageSize;
    }

    /**
     * The manager's listener is cleared only when a listener was actually notified; a null
     * listener leaves the manager state unchanged.
     */
    private void notifyFinish(PrintSendCallback printSendCallback) {
        if (printSendCallback != null) {
            printSendCallback.onDevDataSendFinish();
            BluetoothManager.clearPrintListener(this.this$0, null);
        }
    }

    @Override
    public void onCatchException(Throwable throwable) {
        // The exception path repeats the cleanup of onResult, so a failed conversion still
        // advances the queue.
        AuthHelper.logError("ImgProcessApi.bmpProcessToHfmArray failed", throwable);
        BluetoothManager.notifyPrintError(this.this$0, "bmpProcessToHfmArray failed", this.val$currentPageSize);
        this.this$0.requestPrintQueue();
        BluetoothManager.clearDataQueue(this.this$0);
    }

    @Override
    public void onResult(byte[] bArr) {
        // A null or empty result reports an error but still falls through to the queue cleanup
        // below.
        if (bArr == null || bArr.length <= 0) {
            BluetoothManager.notifyPrintError(this.this$0, "bmpProcessToHfmArray bytes is empty", this.val$currentPageSize);
        } else {
            AuthHelper.logFlush();
            AuthHelper.logEnter();
            // Data goes out through the static device list, not through this manager instance.
            BluetoothManager.getDeviceList().sendBytes(bArr);
            // Posting delays the finish notice until after sendBytes returns, and runs it on the
            // main handler's thread.
            BluetoothManager.getMainHandler(this.this$0).post(() -> notifyFinish(this.val$onDevPrintStatusListener));
        }
        // Runs on both branches, so each result, good or bad, releases the queue for the next job.
        this.this$0.requestPrintQueue();
        BluetoothManager.clearDataQueue(this.this$0);
    }
}
