/*
 * Receives progress-bar updates as an integer.
 */
package app.print.listener.progress;

/**
 * Desc: 进度条更新监听
 */
public interface ProgressUpdateListener {

    void onProgressUpdate(int progress);
}
