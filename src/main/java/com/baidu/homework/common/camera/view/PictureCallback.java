/*
 * Handles the JPEG bytes returned by the camera after a shot. It checks the data, the target path
 * and the free storage, then saves the picture on a background task with SavePictureTask. Problems
 * are reported by sending messages to the preview's handler.
 */
package com.baidu.homework.common.camera.view;

import android.hardware.Camera;
import android.os.Environment;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.TaskExecutor;

public final class PictureCallback implements Camera.PictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CameraPreview preview;

    public PictureCallback(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        if (PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 16487, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported) {
            return;
        }
        CameraPreview cameraPreview = preview;
        // Null or empty data is logged as an event and reported with message code 6, and nothing
        // is written.
        if (data == null || data.length <= 0) {
            StatisticsLogger.logEvent("CAMERA_TAKE_DATA_NULL");
            cameraPreview.handler.sendMessage(cameraPreview.handler.obtainMessage(6, "data\u4e3anull"));
            return;
        }

        // With no photo path set, the method returns without any message, so the preview hears
        // nothing about this shot.
        if (cameraPreview.PHOTO_PATH == null) {
            return;
        }

        // Not enough free storage for the picture
        if (FileUtils.getAvailableBytes(Environment.getExternalStorageDirectory()) < data.length) {
            // Clearing isTakingPicture lets the preview take another picture after this failure.
            cameraPreview.isTakingPicture = false;
            cameraPreview.handler.sendMessage(cameraPreview.handler.obtainMessage(3, false));
            return;
        }

        // Writing the file happens off this callback's thread; the task reports the result through
        // the handler.
        TaskExecutor.execute(new SavePictureTask(this, data));
    }
}
