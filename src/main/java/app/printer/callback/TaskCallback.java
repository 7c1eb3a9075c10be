/*
 * A single-method callback that signals a finished task and carries no result.
 */
package app.printer.callback;

public interface TaskCallback {
    void onFinished();
}
