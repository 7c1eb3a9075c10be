package camera.preview;

/** Told when focusing fails and when the scene turns dark or light again. */
public interface CameraStatusCallback {
    void onFocusFailed();

    void onCameraLightChange(boolean dark);
}
