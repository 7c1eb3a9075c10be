/*
 * Receives printer status codes and titled status messages.
 */
package app.print.listener.printer;

/**
 * Desc: 打印机状态异常监听
 */
public interface PrinterStatusListener {

    void onStatusCode(int commandCode);

    void onStatusMessage(String title, String message);
}
