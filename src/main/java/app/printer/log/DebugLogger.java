/*
 * Collects debug output. Every line goes to PrintLog and, when a TextCallback is held, also to
 * that listener: debug lines through onSuccess and verbose lines through onFailure. cancelTask
 * calls onPrinterReady on the held PrinterReadyListener, if there is one. Both references live on
 * one lazily created instance returned by a synchronized getInstance.
 */
package app.printer.log;

import app.print.listener.device.PrinterReadyListener;
import app.print.support.PrintLog;
import printer.device.callback.TextCallback;

/**
 * 调试日志中心
 */
public class DebugLogger {

    private TextCallback listener;
    private PrinterReadyListener connectionTask;

    private static DebugLogger instance;
    private DebugLogger() {
    }
    public static synchronized DebugLogger getInstance() {
        if (instance == null) {
            instance = new DebugLogger();
        }
        return instance;
    }

    public void addDebugLog(String log) {
        PrintLog.logInfo("onAddDebugLog---->" + log);
        if (listener != null) {
            listener.onSuccess(log);
        }
    }

    public void cancelTask() {
        if (connectionTask != null) {
            connectionTask.onPrinterReady();
        }
    }

    public void addVerboseLog(String log) {
        PrintLog.logInfo("onAddVerboseLog---->" + log);
        if (listener != null) {
            listener.onFailure(log);
        }
    }
}
