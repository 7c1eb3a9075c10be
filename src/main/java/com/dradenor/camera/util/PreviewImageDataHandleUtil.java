package com.dradenor.camera.util;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.ByteArrayOutputStream;

/**
 * Turns a preview frame of the camera into a picture.
 */
public final class PreviewImageDataHandleUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PreviewImageDataHandleUtil() {
    }

    /**
     * The JPEG of a preview frame, at the camera's preview size and format; null when the camera or
     * frame is missing, the format is neither NV21 nor YUY2, or the frame can't be read.
     */
    public static byte[] ConvertToImage(Camera camera, byte[] data) {
        if (camera == null || data == null) {
            return null;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int format = parameters.getPreviewFormat();
            if (size == null || (format != ImageFormat.NV21 && format != ImageFormat.YUY2)) {
                return null;
            }
            YuvImage image = new YuvImage(data, format, size.width, size.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, out)) {
                return null;
            }
            return out.toByteArray();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
