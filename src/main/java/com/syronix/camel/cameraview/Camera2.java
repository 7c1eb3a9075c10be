package com.syronix.camel.cameraview;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Stand-in for the camera view's Camera2 engine (the camera is a device and that engine is not
 * rebuilt here; CameraView runs on the Camera1 API). It holds the state that the engine's merged
 * callbacks read: no capture session is ever opened, so no focus trigger is sent, and an error
 * handed to it is reported.
 */
public class Camera2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger logger = LoggerFactory.getLogger("ZybCameraViewDebug");

    public final PreviewCaptureCallback captureCallback = new PreviewCaptureCallback();
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public Handler backgroundHandler;
    /** The sequence id of the last focus trigger. */
    public int triggerFocusId;

    /** The preview's capture callback; its state says what the preview waits for (2: focus). */
    public static class PreviewCaptureCallback extends CameraCaptureSession.CaptureCallback {
        public int state;

        public void setState(int state) {
            this.state = state;
        }
    }

    /** Logs the sequence id of a capture request under the tag. */
    public static void logCaptureSequence(int sequenceId, String tag) {
        logger.d("%s sequenceId %d", tag, sequenceId);
    }

    public void handleError(Throwable error) {
        ThrowableReporter.report(error);
    }
}
