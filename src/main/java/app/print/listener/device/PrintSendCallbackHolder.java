/*
 * Holds the PrintSendStatusListener given at construction and forwards send-finish and
 * send-failure events to it, together with the page size tracked by PageSizeTracker. The tracker
 * is reset after each forward. With a null listener nothing is forwarded and the tracker is not
 * reset. onDevPrintFinish does nothing unless overridden.
 */
package app.print.listener.device;

import app.print.support.PageSizeTracker;

public abstract class PrintSendCallbackHolder {

    private final PrintSendStatusListener onPrintSendStatusListener;

    public PrintSendCallbackHolder(PrintSendStatusListener printSendStatusListener) {
        this.onPrintSendStatusListener = printSendStatusListener;
    }

    public PrintSendStatusListener getOnPrintSendStatusListener() {
        return onPrintSendStatusListener;
    }

    public void onDevDataSendFinish() {
        if (onPrintSendStatusListener != null) {
            onPrintSendStatusListener.onPrintSendProgress(PageSizeTracker.getPageSize());
            PageSizeTracker.resetPageSize();
        }
    }

    public void onDevDataSendFailed(int errorCode, String errorMsg) {
        if (onPrintSendStatusListener != null) {
            onPrintSendStatusListener.onPrintSendFailed(errorMsg, errorCode, PageSizeTracker.getPageSize());
            PageSizeTracker.resetPageSize();
        }
    }

    public void onDevPrintFinish() {

    }
}
