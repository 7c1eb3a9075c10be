package camera;

import android.hardware.Camera;

/**
 * A camera that CameraOpener opened for the scan-code preview (CameraManager2): its index, the
 * device and its orientation.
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
}
