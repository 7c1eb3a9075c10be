/*
 * Printer callback that receives remaining-time ticks and task-id messages.
 */
package app.print.listener.printer;

import app.print.listener.base.BaseDeviceCallback;

public abstract class PrinterCallback2 extends BaseDeviceCallback {

    public abstract void onPrinterTick(long remaining);

    public abstract void onPrinterMessage(String taskId);

}
