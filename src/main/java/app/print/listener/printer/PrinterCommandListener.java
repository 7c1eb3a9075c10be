/*
 * Listener for the stages of a printer command: start, code, result, acknowledgement, error,
 * retry, warning, done, cancel and timeout.
 */
package app.print.listener.printer;

/**
 * Desc: 打印命令异常监听
 */
public interface PrinterCommandListener {

    void onCommandStart();

    void onCommandCode(int commandCode);

    void onCommandResult(int commandCode, String result);

    void onCommandAck();

    void onCommandError(int commandCode, String errorMsg);

    void onCommandRetry();

    void onCommandWarning(int commandCode, String msg);

    void onCommandDone();

    void onCommandCancel();

    void onCommandTimeout();
}
