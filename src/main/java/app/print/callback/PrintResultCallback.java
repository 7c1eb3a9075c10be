/*
 * Reports a print result: a task id on success, else an error code and message.
 */
package app.print.callback;

public interface PrintResultCallback {

    void onSuccess(String taskId);

    void onFailed(int errorCode, String message);
}
