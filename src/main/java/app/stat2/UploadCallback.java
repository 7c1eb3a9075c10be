package app.stat2;

/**
 * Told, on the main thread, when the stat log uploader starts and finishes sending a log file.
 */
public interface UploadCallback {
    void onStart();

    void onFinish();
}
