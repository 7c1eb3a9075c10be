/*
 * Reports send progress, and failure or finish with a task id and progress.
 */
package app.print.listener.device;

public interface PrintSendStatusListener {

    void onPrintSendProgress(int progress);

    void onPrintSendFailed(String task_id, int err, int progress);

    void onPrintSendFinish(String task_id, int imageCount, int progress);
}
