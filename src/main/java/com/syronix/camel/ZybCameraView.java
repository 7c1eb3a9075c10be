/*
 * Turns CameraView into a capture view that a host drives through lifecycle calls and listeners.
 * onResume checks the camera permission and opens the camera; onPause and onDestroy close it, and
 * onDestroy also drops every listener. The CameraView hooks fan out to the camera, preview and
 * focus listeners. takePicture sets the rotation and allows one capture at a time;
 * DirectTakePictureCallback writes the JPEG to mPhotoPath, reports it and restarts the preview.
 * Open and capture steps go through CameraStatisticsTask, and applyPictureSize picks the picture
 * size from mCamelConfig whenever a camera opens or the config changes.
 */
package com.syronix.camel;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.camel.cameraview.CameraStatistics;
import com.syronix.camel.cameraview.CameraView;
import com.syronix.camel.cameraview.PreviewData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import camel.CamelConfig;

/**
 * The camera view the app's capture screens hold: on top of CameraView it keeps the host's
 * listeners, asks for nothing itself (a missing camera permission is reported as the open
 * failure "Permission Denied"), writes a taken picture to the photo path and hands it on, and
 * picks the largest picture size within the CamelConfig's sides.
 */
public class ZybCameraView extends CameraView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FocusListener mFocusListener;
    public TakePictureListener mTakePictureListener;
    public CameraListener mCameraListener;
    public PermissionsListener mPermissionsListener;
    public PreviewListener mPreviewListener;
    public DeviceMoveCallback mDeviceMoveCallback;
    public TouchMoveListener mTouchMoveListener;
    public StatisticsCallback mStatisticsCallback;
    public DirectTakePictureListener mDirectTakePictureListener;
    /**
     * Where each taken picture's JPEG bytes are written; a null path fails the capture with code
     * -3.
     */
    public String mPhotoPath;
    /**
     * Bounds for the picture size; if it is null or either side is zero or below, the camera's
     * size is left unchanged.
     */
    public CamelConfig mCamelConfig;
    public boolean mForcePortrait;
    public boolean mRadicalCaptureMode;
    public boolean mResumed;
    /**
     * True from a capture's start until its picture callback or failure. It blocks overlapping
     * captures, and onPause clears it.
     */
    public boolean mTakingPicture;
    /**
     * Whether onPreviewFrameSuccess has been sent for the current preview run; onResume and
     * retryPreviewStart reset it.
     */
    public boolean mFrameReported;
    /**
     * Y of the last ACTION_DOWN, the base for the move deltas.
     */
    public float mTouchStartY;
    public final CameraStatisticsTask mStatisticsTask = new CameraStatisticsTask(this);

    public ZybCameraView(Context context) {
        super(context);
    }

    public ZybCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZybCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFocusListener(FocusListener listener) {
        mFocusListener = listener;
    }

    public void setTakePictureListener(TakePictureListener listener) {
        mTakePictureListener = listener;
    }

    public void setCameraListener(CameraListener listener) {
        mCameraListener = listener;
    }

    public void setPermissionsListener(PermissionsListener listener) {
        mPermissionsListener = listener;
    }

    public void setPreviewListener(PreviewListener listener) {
        mPreviewListener = listener;
    }

    public void setDeviceMoveCallback(DeviceMoveCallback callback) {
        mDeviceMoveCallback = callback;
    }

    public void setTouchMoveListener(TouchMoveListener listener) {
        mTouchMoveListener = listener;
    }

    public void setStatisticsCallback(StatisticsCallback callback) {
        mStatisticsCallback = callback;
    }

    public void setDirectTakePictureListener(DirectTakePictureListener listener) {
        mDirectTakePictureListener = listener;
    }

    public void setPhotoPath(String photoPath) {
        mPhotoPath = photoPath;
    }

    public void setCamelConfig(CamelConfig config) {
        mCamelConfig = config;
        // An open camera gets the new size at once; otherwise onCameraOpened applies it when the
        // camera opens.
        if (camera != null) {
            applyPictureSize(camera);
        }
    }

    /** Pictures are turned upright for a portrait screen whatever the device's rotation. */
    public void forcePortraitCapture(boolean force) {
        mForcePortrait = force;
    }

    /** Captures straight from the preview's camera without waiting for focus. */
    public void setRadicalCaptureMode(boolean radical) {
        mRadicalCaptureMode = radical;
    }

    public void toggleFlashMode() {
        // 0 becomes 1 and any other value becomes 0, so the flash alternates between off and
        // torch.
        setFlashMode(flashMode == 0 ? 1 : 0);
    }

    public void onResume() {
        mResumed = true;
        mFrameReported = false;
        // Without the camera permission nothing is opened or requested. The camera listener gets
        // code -1 and the permissions listener gets protocol 1 with code -1, both with "Permission
        // Denied".
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (mCameraListener != null) {
                mCameraListener.onCameraOpen(-1, false, "Permission Denied");
            }
            if (mPermissionsListener != null) {
                mPermissionsListener.onCameraError(1, -1, "Permission Denied");
            }
            return;
        }
        // start returns null on success. On failure the reason goes to the step trail as
        // "open.fail.<reason>" and to the camera listener with code -1; success is reported from
        // onCameraOpened instead.
        String error = start();
        if (error != null) {
            mStatisticsTask.report("open", "fail", error);
            if (mCameraListener != null) {
                mCameraListener.onCameraOpen(-1, false, error);
            }
        }
    }

    public void onPause() {
        mResumed = false;
        mTakingPicture = false;
        // Runs the close task on the calling thread, so the camera is released before onPause
        // returns.
        new CameraCloseTask(this).run();
    }

    public void onDestroy() {
        // Pausing first releases the camera while the listeners are still set, so onCameraClose
        // still reaches the host; the listeners are dropped only afterwards.
        onPause();
        mFocusListener = null;
        mTakePictureListener = null;
        mCameraListener = null;
        mPermissionsListener = null;
        mPreviewListener = null;
        mDeviceMoveCallback = null;
        mTouchMoveListener = null;
        mStatisticsCallback = null;
        mDirectTakePictureListener = null;
    }

    /** Starts the preview again after a frame came, e.g. once a capture is done. */
    public void retryPreviewStart() {
        mFrameReported = false;
        // Cleared so PreviewTask.run does not skip. Camera1 stops its preview after a capture, so
        // without this the flag would still claim a running preview.
        previewing = false;
        previewTask.run();
    }

    /** Takes one picture; the listeners hear of the shutter, then of the saved file or the error. */
    public void takePicture() {
        // Error -1 when no camera is open or no preview is running; a capture already underway is
        // ignored silently.
        if (camera == null || !previewing) {
            if (mTakePictureListener != null) {
                mTakePictureListener.onPictureError(-1, "camera not ready");
            }
            return;
        }
        if (mTakingPicture) {
            return;
        }
        // Set before the capture so a second takePicture call returns early until
        // DirectTakePictureCallback or the catch below clears it.
        mTakingPicture = true;
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Forced portrait adds the display rotation on top of the picture rotation. Example: a
            // back sensor at 90 on a display turned 90 gives picture rotation 0, and forcing makes
            // it (0 + 90) % 360 = 90.
            parameters.setRotation(mForcePortrait ? (getPictureRotation() + displayOrientation) % 360 : getPictureRotation());
            camera.setParameters(parameters);
            // The raw callback is null; only the JPEG callback receives data.
            camera.takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                    if (mTakePictureListener != null) {
                        mTakePictureListener.onShutter();
                    }
                }
            }, null, new DirectTakePictureCallback(this));
        } catch (RuntimeException e) {
            // A thrown capture clears the flag so a retry is possible, logs
            // "capture.fail.<message>" and reports code -2.
            mTakingPicture = false;
            mStatisticsTask.report("capture", "fail", String.valueOf(e.getMessage()));
            if (mTakePictureListener != null) {
                mTakePictureListener.onPictureError(-2, String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    protected void onCameraOpened(Camera camera) {
        // The picture size is set before the listener hears of the open, so the host sees an
        // already configured camera.
        applyPictureSize(camera);
        if (mCameraListener != null) {
            mCameraListener.onCameraOpen(0, false, null);
        }
    }

    @Override
    protected void onCameraClosed() {
        if (mCameraListener != null) {
            mCameraListener.onCameraClose();
        }
    }

    @Override
    protected void onPreviewStarted(int code, String message) {
        if (mPreviewListener != null) {
            mPreviewListener.onPreviewStarted(code, false, message);
        }
    }

    @Override
    protected void onPreviewData(PreviewData data) {
        // Without a listener, frames are dropped and the first-frame flag stays unset, so a
        // listener added later still gets onPreviewFrameSuccess.
        if (mPreviewListener == null) {
            return;
        }
        // Only the first frame after a resume or preview restart triggers onPreviewFrameSuccess;
        // every frame, including the first, then goes to onPreviewFrame.
        if (!mFrameReported) {
            mFrameReported = true;
            mPreviewListener.onPreviewFrameSuccess();
        }
        mPreviewListener.onPreviewFrame(data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = event.getY();
                // Returning true on ACTION_DOWN keeps the gesture's later events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMoveListener != null) {
                    // Passes the current Y, the down Y and their difference; dragging from 400 to
                    // 350 gives -50.
                    mTouchMoveListener.onTouchMove(event.getY(), mTouchStartY, event.getY() - mTouchStartY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A lift starts a focus at the lift point whether the gesture was a tap or a drag.
                autoFocus(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Focuses the camera, telling the focus listener where the tap was and whether it held. */
    public void autoFocus(final float x, final float y) {
        // No focus and no listener calls without an open, previewing camera.
        if (camera == null || !previewing) {
            return;
        }
        if (mFocusListener != null) {
            // onFocusStart reports true on this path; the outcome comes only in onFocusEnd.
            mFocusListener.onFocusStart(true, x, y);
        }
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (mFocusListener != null) {
                        mFocusListener.onFocusEnd(success, x, y);
                    }
                }
            });
        } catch (RuntimeException e) {
            // If autoFocus throws, the listener still gets an end, with false.
            if (mFocusListener != null) {
                mFocusListener.onFocusEnd(false, x, y);
            }
        }
    }

    /** The largest supported picture size whose sides stay within the config's. */
    public void applyPictureSize(Camera camera) {
        CamelConfig config = mCamelConfig;
        if (config == null || config.longSide <= 0 || config.shortSide <= 0) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
            Camera.Size best = null;
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    // Sides are compared by length rather than as width and height, so a landscape
                    // size can fit a bound given either way round.
                    int longSide = Math.max(size.width, size.height);
                    int shortSide = Math.min(size.width, size.height);
                    // Example: with bounds 1920 by 1080, sizes 4000x3000, 1920x1080 and 1440x1080
                    // give 1920x1080. The first is too long and the second has the larger area;
                    // equal areas keep the earlier size.
                    if (longSide <= config.longSide && shortSide <= config.shortSide
                            && (best == null || size.width * size.height > best.width * best.height)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                parameters.setPictureSize(best.width, best.height);
                camera.setParameters(parameters);
                // Recorded for the reports as width "X" height, e.g. "1920X1080".
                CameraStatistics.instance.put("picSize", best.width + "X" + best.height);
            }
        } catch (RuntimeException e) {
            // A parameter failure is logged and the camera keeps its previous size.
            LOGGER.e(e, "set picture size failed");
        }
    }

    public interface FocusListener {
        void onFocusStart(boolean pass, float x, float y);

        void onFocusEnd(boolean pass, float x, float y);
    }

    public interface TakePictureListener {
        void onPictureTaken(byte[] data, String path);

        void onPictureError(int code, String message);

        void onShutter();
    }

    public interface CameraListener {
        /** code 0 when the camera opened, else below 0 with the reason; delay marks a late report. */
        void onCameraOpen(int code, boolean delay, String message);

        void onCameraClose();

        /** reason 1 when the preview stays black. */
        void onSurfaceBlack(boolean isBlack, int reason, String value);
    }

    public interface PermissionsListener {
        void onCameraError(int protocol, int code, String message);
    }

    public interface PreviewListener {
        void onPreviewStarted(int code, boolean delay, String message);

        void onPreviewFrame(PreviewData frame);

        void onPreviewFrameSuccess();

        void onPreviewFrameTimeout();

        void onPreviewFrameFailed(int code, String message);
    }

    public interface DeviceMoveCallback {
        void onDeviceMoveState(int state);

        void onLowLightState(int state);
    }

    public interface TouchMoveListener {
        void onTouchMove(float y, float initDegree, float panValues);
    }

    public interface StatisticsCallback {
        void onStatisticsEvent(String fname, String... param);
    }

    public interface DirectTakePictureListener {
        /** method 1 for a capture by the camera; isMirror for the front camera. */
        void onDirectTakePicture(int method, byte[] data, String path, boolean isMirror, int rotation);
    }

    public interface ZoomListener {
        void onZoom2(float mode, float focusX, float focusY);
    }

    public interface ValueListener {
        void onValue(int state);
    }

    public interface PreviewFrameCallback {
        void onResult(int code, String message);
    }

    /** Sends the capture steps to the host's statistics callback as "CameraCaptureDetail". */
    public static final class CameraStatisticsTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ZybCameraView this$0;

        public CameraStatisticsTask(ZybCameraView view) {
            this$0 = view;
        }

        /**
         * The keys are joined with dots for the step trail, which keeps its last 30 entries;
         * ("capture", "fail", "save") becomes "capture.fail.save". The host gets the keys
         * unjoined.
         */
        public void report(String... keys) {
            CameraStatistics.instance.record("CAMERA_STEP", String.join(".", keys), 30);
            if (this$0.mStatisticsCallback != null) {
                this$0.mStatisticsCallback.onStatisticsEvent("CameraCaptureDetail", keys);
            }
        }
    }

    /** Receives the JPEG of a capture: saves it to the photo path and tells the direct listener, or else the picture listener. */
    public static final class DirectTakePictureCallback implements Camera.PictureCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ZybCameraView this$0;

        public DirectTakePictureCallback(ZybCameraView view) {
            this$0 = view;
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            ZybCameraView view = this$0;
            // Cleared first so every outcome below allows the next capture.
            view.mTakingPicture = false;
            String path = view.mPhotoPath;
            // A missing buffer or photo path fails with code -3, then the preview restarts.
            if (data == null || path == null) {
                view.mStatisticsTask.report("capture", "fail", "no data");
                if (view.mTakePictureListener != null) {
                    view.mTakePictureListener.onPictureError(-3, data == null ? "no data" : "no photo path");
                }
                view.retryPreviewStart();
                return;
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                // Missing directories on the path are created; if that fails, opening the stream
                // throws an IOException, which is handled below.
                parent.mkdirs();
            }
            // try-with-resources closes the stream even when write throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                // A write failure reports code -4 with the exception's message.
                view.mStatisticsTask.report("capture", "fail", "save");
                if (view.mTakePictureListener != null) {
                    view.mTakePictureListener.onPictureError(-4, String.valueOf(e.getMessage()));
                }
                view.retryPreviewStart();
                return;
            }
            view.mStatisticsTask.report("capture", "success");
            // Only one listener hears of a saved picture. The direct one gets it when set, with
            // method 1, mirror for the front facing, and the current picture rotation; otherwise
            // the picture listener gets it.
            if (view.mDirectTakePictureListener != null) {
                view.mDirectTakePictureListener.onDirectTakePicture(1, data, path, view.mFacing == 1, view.getPictureRotation());
            } else if (view.mTakePictureListener != null) {
                view.mTakePictureListener.onPictureTaken(data, path);
            }
            // Each path through this callback ends by restarting the preview, which the capture
            // stopped.
            view.retryPreviewStart();
        }
    }

    /** Stops the preview and releases the camera. */
    public static final class CameraCloseTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ZybCameraView this$0;

        public CameraCloseTask(ZybCameraView view) {
            this$0 = view;
        }

        @Override
        public void run() {
            // stop disables orientation tracking, ends the preview and releases the camera,
            // calling onCameraClosed only when one was open.
            this$0.stop();
        }
    }
}
