package com.baidu.homework.common.camera.view;

public final class PermissionFailedRunnable implements Runnable {

    public final CameraPreview.PreviewPermissionCallback previewHolder;

    public PermissionFailedRunnable(CameraPreview.PreviewPermissionCallback previewHolder){
        this.previewHolder = previewHolder;
    }

    @Override
    public void run() {
        // previewHolder must be non-null when this runs.
        previewHolder.outer.showCameraPermissionFailedDialog();
    }
}
