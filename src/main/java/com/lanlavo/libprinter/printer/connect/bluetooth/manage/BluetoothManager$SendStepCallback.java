/*
 * Steps through a list of data blocks, one per device acknowledgement. The shared one-element
 * index array holds the position: onNext moves it forward and sends the next block, and onRetry
 * resends the current one. onFinished posts a task that tells the manager's current print listener
 * the send is complete.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import java.util.List;

import device.printer.PrintSendCallback;

public class BluetoothManager$SendStepCallback implements BluetoothManager.PrintStateListener {
    final BluetoothManager this$0;
    final /* synthetic */ List val$dataList;
    /**
     * A one-element array lets this listener and its creator share a position that can change.
     */
    final /* synthetic */ int[] val$index;

    public BluetoothManager$SendStepCallback(BluetoothManager bluetoothManager, List dataList, int[] index) {
        this.this$0 = bluetoothManager;
        this.val$dataList = dataList;
        this.val$index = index;
    }

    public static void finishSend(BluetoothManager$SendStepCallback callback) {
        callback.notifyFinish();
    }

    @Override
    public void onNext() {
        // The pre-increment moves the index forward before the call, so from index 0 the next send
        // is sendStep(list, 1).
        this.this$0.sendStep(this.val$dataList, ++this.val$index[0]);
    }

    @Override
    public void onRetry() {
        // The index is not changed, so the same block is sent again.
        this.this$0.sendStep(this.val$dataList, this.val$index[0]);
    }

    @Override
    public void onFinished() {
        // The finish work runs on the main handler through a SwitchRunnable with code 1, not on
        // the caller's thread.
        BluetoothManager.getMainHandler(this.this$0).post(new com.baidu.homework.activity.index.SwitchRunnable(this, 1));
    }

    /**
     * Reads the manager's listener at finish time, so a listener replaced during the send is the
     * one that gets notified.
     */
    private void notifyFinish() {
        PrintSendCallback printListener = BluetoothManager.getPrintListener(this.this$0);
        if (printListener != null) {
            printListener.onDevDataSendFinish();
            BluetoothManager.clearPrintListener(this.this$0, null);
        }
    }
}
