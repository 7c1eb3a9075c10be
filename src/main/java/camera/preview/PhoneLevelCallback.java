package camera.preview;

/**
 * Marks the screen that the preview tells about the phone's tilt; the preview reads the level
 * itself and updates that screen's level tip (CameraPreview.onPhoneLevel).
 */
public interface PhoneLevelCallback {
}
