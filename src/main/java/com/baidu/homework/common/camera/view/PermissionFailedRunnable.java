/*
 * Wraps a CameraPreview so its camera-permission failure dialog can be posted to run later as a
 * Runnable.
 */
package com.baidu.homework.common.camera.view;

public final class PermissionFailedRunnable implements Runnable {

    public final CameraPreview preview;

    public PermissionFailedRunnable(CameraPreview preview){
        this.preview = preview;
    }

    @Override
    public void run() {
        // preview must be non-null when this runs.
        preview.showCameraPermissionFailedDialog();
    }
}
