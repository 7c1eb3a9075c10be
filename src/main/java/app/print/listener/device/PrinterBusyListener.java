/*
 * Notified when the printer reports that it is busy.
 */
package app.print.listener.device;

/**
 * Desc: 打印机状态异常监听
 */
public interface PrinterBusyListener {

    void onPrinterBusy();
}
