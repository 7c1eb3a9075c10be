package com.dradenor.camera.util;

import android.graphics.Point;
import android.hardware.Camera;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The scan-code frames of ScanCodeDataManager: a preview frame turned a quarter to portrait is read
 * whole, its luminance plane being what zxing decodes.
 */
public final class ScanCodeCameraUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ScanCodeCameraUtil() {
    }

    /** The size of a width x height frame after the quarter turn: height x width. */
    public static Point getRealPreviewPoint(int width, int height) {
        return new Point(height, width);
    }

    /**
     * The luminance of the turned frame, realWidth x realHeight; null when the data is shorter than
     * the frame. The caller has already checked the camera type's input (parameters or preview size).
     */
    public static LuminanceSource buildLuminanceSource(int cameraType, Object previewSize, Camera.Parameters parameters,
                                                       byte[] data, int realWidth, int realHeight) {
        if (data == null || realWidth <= 0 || realHeight <= 0 || data.length < realWidth * realHeight) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, realWidth, realHeight, 0, 0, realWidth, realHeight, false);
    }
}
