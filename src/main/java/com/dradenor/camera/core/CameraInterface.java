/*
 * Groups the callback interfaces through which the camera core reports events: open, light and
 * focus status, focus progress with coordinates, device tilt readings, decoded ZXing scan results,
 * and picture capture outcomes. The nested interfaces only declare methods and set no call order.
 */
package com.dradenor.camera.core;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface CameraInterface {

    public interface CameraSearchModeCallback {
        /**
         * Passes both the new mode and the previous one, so the receiver can compare them without
         * keeping its own state.
         */
        void onSearchModeChange(Bitmap bitmap, int searchMode, int previousMode, boolean manual);
    }

    public interface CameraStatusCallback {
        void onCameraLightChange(boolean lightOn);

        void onCameraOpenComplete();

        void onCameraOpenFailed(String message);

        void onFocusFailed();
    }

    public interface FocusCallback {
        void onFocusCancel();

        void onFocusEnd(float x, float y, boolean success);

        void onFocusStart(boolean autoFocus, float x, float y);
    }

    public interface PhoneLevelCallback {
        void onPhoneLevel(float x, float y, float z);
    }

    public interface ScanCodeDataListener {
        void onScanCodeSuccess(Result scanResult);
    }

    public interface TakePictureCallback {
        void onCaptureTakenFailed();

        /**
         * The picture arrives as a file path string rather than as bitmap data.
         */
        void onPictureTaken(String path);

        void onPreviewTakenFailed();

        void onSDCardError();

        void onShutter();
    }
}
