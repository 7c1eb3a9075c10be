package camera;

import android.hardware.Camera;

/**
 * An opened camera of the scan-code preview (CameraManager2): the device and which camera it is.
 */
public final class CameraWrapper {
    public final int index;
    public final Camera camera;
    public final int orientation;

    public CameraWrapper(int index, Camera camera, int orientation) {
        this.index = index;
        this.camera = camera;
        this.orientation = orientation;
    }

    /**
     * Opens the first back-facing camera, or camera 0 when the device has none; null when the
     * device has no camera. The open itself throws when the camera is in use.
     */
    public static CameraWrapper open() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                index = i;
                break;
            }
        }
        Camera.getCameraInfo(index, info);
        Camera camera = Camera.open(index);
        return camera == null ? null : new CameraWrapper(index, camera, info.orientation);
    }
}
