package com.syronix.camel.cameraview;

import android.hardware.camera2.CameraDevice;

/**
 * Closes a camera device; a device that fails to close is reported in the camera statistics
 * instead of crashing the caller.
 */
public final class CameraCloser {
    private CameraCloser() {
    }

    public static void close(CameraDevice camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.close();
        } catch (RuntimeException e) {
            CameraStatistics.instance.record("CAMERA_CLOSE_ERROR", String.valueOf(e));
        }
    }
}
