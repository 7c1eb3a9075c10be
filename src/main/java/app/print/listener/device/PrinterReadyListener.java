/*
 * Notified when the printer becomes ready.
 */
package app.print.listener.device;

/**
 * Desc: 打印机就绪通知
 */
public interface PrinterReadyListener {

    void onPrinterReady();
}
