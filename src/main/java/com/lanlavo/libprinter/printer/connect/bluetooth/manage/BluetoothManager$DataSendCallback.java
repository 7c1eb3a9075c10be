/*
 * Result handler that writes each data block to the manager and then schedules the finish notice.
 * The notice reaches the private notifyFinish through a DispatchTask posted on the main handler.
 * The notice calls onDevDataSendFinish once and clears the manager's print listener.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.baidu.homework.activity.search.newsearchv3.whole.DispatchTask;

import auth.util.AuthHelper;
import device.printer.PrintSendCallback;
import sendtask.BaseResultHandler;

public class BluetoothManager$DataSendCallback extends BaseResultHandler {
    final BluetoothManager this$0;
    final /* synthetic */ PrintSendCallback val$listener;

    public BluetoothManager$DataSendCallback(BluetoothManager bluetoothManager, PrintSendCallback printSendCallback) {
        super();
        this.this$0 = bluetoothManager;
        this.val$listener = printSendCallback;
    }

    /**
     * Static route into the private notifyFinish, usable by code outside this class that holds a
     * reference to it.
     */
    public static void forwardFinish(BluetoothManager$DataSendCallback callback, PrintSendCallback printSendCallback) {
        callback.notifyFinish(printSendCallback);
    }

    @Override
    public void onData(byte[] bArr) {
        int length = bArr.length;
        AuthHelper.logEnter();
        // The bytes are written before the finish task is posted, so the finish notice can never
        // come before the send call.
        this.this$0.sendBytes(bArr);
        // The task carries this handler and the listener captured at construction time, not the
        // manager's current listener.
        BluetoothManager.getMainHandler(this.this$0).post(new DispatchTask(1, this, this.val$listener));
    }

    /**
     * Nothing happens when the listener is null, and the manager's listener is cleared only after
     * a successful notice.
     */
    private void notifyFinish(PrintSendCallback printSendCallback) {
        if (printSendCallback != null) {
            printSendCallback.onDevDataSendFinish();
            BluetoothManager.clearPrintListener(this.this$0, null);
        }
    }
}
