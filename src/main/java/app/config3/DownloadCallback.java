/*
 * Receives a download's outcome: an error code and message, progress counts, or success.
 */
package app.config3;

public interface DownloadCallback {
    void onError(int code, String message);

    void onProgress(long current, long total);

    void onSuccess();
}
