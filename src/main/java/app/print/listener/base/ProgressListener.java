/*
 * Receives integer progress updates.
 */
package app.print.listener.base;

public interface ProgressListener {
    void updateProgress(int progress);

}
