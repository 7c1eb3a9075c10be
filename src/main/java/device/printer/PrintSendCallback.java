/*
 * Base for print-send callbacks whose finish and failure methods are empty by default, so
 * subclasses override only the events they use.
 */
package device.printer;

public abstract class PrintSendCallback {
    private ActivityCallback onPrintSendStatusListener;

    public ActivityCallback getOnPrintSendStatusListener() {
        return null;
    }

    public PrintSendCallback(ActivityCallback onPrintSendStatusListener) {
    }

    public void onDevPrintFinish() {
    }

    public void onDevDataSendFinish() {
    }

    public void onDevDataSendFailed(int i, String str) {
    }
}
