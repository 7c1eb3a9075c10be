/*
 * Writes a captured picture to the preview's PHOTO_PATH on a background thread and reports the
 * result to the preview's handler. It sends message code 0 on success. On failure it sends code 6
 * and logs an event. PictureCallback creates this task only after checking that the data is
 * non-empty, the path is set and there is enough free space.
 */
package com.baidu.homework.common.camera.view;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

public final class SavePictureTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PictureCallback pictureCallback;

    public final byte[] data;

    public SavePictureTask(PictureCallback callback, byte[] data) {
        pictureCallback = callback;
        this.data = data;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16488, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        PictureCallback callback = pictureCallback;
        CameraPreview cameraPreview = callback.preview;
        // FileUtils.writeBytes returns true on success. The return then skips the failure report
        // below.
        if (FileUtils.writeBytes(cameraPreview.PHOTO_PATH, data)) {
            cameraPreview.handler.sendMessage(callback.preview.handler.obtainMessage(0, false));
            return;
        }

        // A failed write sends the same code and text as the empty-data case in PictureCallback,
        // so the handler treats both failures alike.
        cameraPreview.handler.sendMessage(callback.preview.handler.obtainMessage(6, "data\u4e3anull"));
        StatisticsLogger.logEvent("CAMERA_WRITE_PIC_FAILED");
    }
}
