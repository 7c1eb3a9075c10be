package app.camera.input;

/**
 * Told when an input the page waited for (a downloaded photo) is ready.
 */
public interface CameraInputCallback {
    void onResult(String result);
}
