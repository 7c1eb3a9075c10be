/*
 * Runs a Camera1 preview inside a FrameLayout that holds a full-size TextureView. PreviewTask
 * starts the preview once the camera is open (start) and the texture is available, whichever comes
 * second. The preview ends when stop releases the camera or the texture goes away.
 * CameraViewHandler keeps displayOrientation current, and that value drives both the preview's
 * display orientation and getPictureRotation for frames and pictures. Subclasses react through the
 * protected on* hooks.
 */
package com.syronix.camel.cameraview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.syronix.camel.util.SensorProviderImpl;

import java.util.List;

/**
 * A camera preview on the device camera (android.hardware.Camera): start opens the camera of the
 * chosen facing (0 back, 1 front) and shows its preview in a TextureView once the surface is
 * there; stop releases it. flashMode is 0 off or 1 on (torch while previewing). Subclasses hear
 * of each step through the on* hooks.
 */
public class CameraView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger LOGGER = LoggerFactory.getLogger("ZybCameraViewDebug");

    public final TextureView textureView;
    public final CameraViewHandler displayHandler;
    public final PreviewTask previewTask = new PreviewTask();
    public final Camera1PreviewDataProvider previewDataProvider = new Camera1PreviewDataProvider();
    public Camera camera;
    /**
     * Index of the last opened camera, -1 before any open; getPictureRotation answers 0 while it
     * is -1.
     */
    public int cameraId = -1;
    public int mFacing;
    public int flashMode;
    /**
     * Display rotation in degrees as last reported by CameraViewHandler, kept even while no camera
     * is open.
     */
    public int displayOrientation;
    /**
     * True only between a successful startPreview and stopPreview; PreviewTask uses it to avoid
     * starting twice.
     */
    public boolean previewing;
    /**
     * Read from the parameters on each preview start; frames are dropped while it is null.
     */
    public Camera.Size previewSize;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Covers a camera that opened before the surface existed; run returns at once if
                // no camera is open yet.
                previewTask.run();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Stops the preview but keeps the camera; returning true lets the TextureView
                // release the surface texture.
                previewTask.stopPreview();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        displayHandler = new CameraViewHandler(context);
    }

    public void setFacing(int facing) {
        // The same facing is a no-op. A new facing reopens the camera only if one is open now;
        // otherwise the next start uses it.
        if (mFacing == facing) {
            return;
        }
        mFacing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public int getFacing() {
        return mFacing;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
        applyFlashMode();
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    /** Opens the camera; null when it opened, else why not (the camera's own message). */
    public String start() {
        if (camera != null) {
            return null;
        }
        // Takes the first camera of the wanted facing; any facing other than 1 means back.
        int wanted = mFacing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        // With no matching camera the facing is reported, e.g. "no camera of facing 1".
        if (id < 0) {
            return "no camera of facing " + mFacing;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            LOGGER.e(e, "open camera %d failed", id);
            // Cleared so a failed open leaves the view closed and a later start tries again.
            camera = null;
            return String.valueOf(e.getMessage());
        }
        if (camera == null) {
            return "cannot open camera " + id;
        }
        cameraId = id;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // Orientation tracking starts only once a camera is open; stop disables it again.
            displayHandler.orientationListener.enable(windowManager.getDefaultDisplay());
        }
        onCameraOpened(camera);
        // If the texture is not ready yet, onSurfaceTextureAvailable starts the preview later.
        if (textureView.isAvailable()) {
            previewTask.run();
        }
        return null;
    }

    public void stop() {
        displayHandler.orientationListener.disable();
        // The preview is stopped before release, and onCameraClosed fires only when a camera was
        // open, so a repeated stop does nothing more.
        previewTask.stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
            onCameraClosed();
        }
    }

    /** The rotation (degrees) that turns the sensor's image upright on the current display. */
    public int getPictureRotation() {
        if (cameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Front cameras add the display rotation and back cameras subtract it. A back sensor at 90
        // on display 270 gives (90 - 270 + 360) % 360 = 180; a front sensor at 270 on display 90
        // gives (270 + 90) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + displayOrientation) % 360;
        }
        return (info.orientation - displayOrientation + 360) % 360;
    }

    public void applyFlashMode() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // Any nonzero flashMode means torch; a mode the camera does not list is skipped
            // without a log.
            String mode = flashMode == 0 ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            LOGGER.e(e, "set flash mode %d failed", flashMode);
        }
    }

    /** Called once the camera is open, before its preview starts. */
    protected void onCameraOpened(Camera camera) {
    }

    protected void onCameraClosed() {
    }

    /** Called when the preview started (code 0) or failed to (code below 0, with the reason). */
    protected void onPreviewStarted(int code, String message) {
    }

    /** Each preview frame, in the provider's reused holder. */
    protected void onPreviewData(PreviewData data) {
    }

    /** Follows the display's rotation and turns the camera's preview with it. */
    public class CameraViewHandler extends DisplayOrientationHelper {
        public CameraViewHandler(Context context) {
            super(context, new SensorProviderImpl(context));
        }

        public void onDisplayOrientationChanged(int orientation) {
            // The rotation is stored before the camera check, so getPictureRotation uses it even
            // before an open.
            displayOrientation = orientation;
            if (camera == null || cameraId < 0) {
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // Front cameras mirror the preview, so their sum is negated. A front sensor at 270
            // with display 0 gives (360 - 270) % 360 = 90; a back sensor at 90 with display 90
            // gives 0.
            int rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - (info.orientation + orientation) % 360) % 360
                    : (info.orientation - orientation + 360) % 360;
            try {
                camera.setDisplayOrientation(rotation);
            } catch (RuntimeException e) {
                LOGGER.e(e, "set display orientation %d failed", rotation);
            }
        }
    }

    /** Starts the preview on the texture when run; stopPreview ends it and keeps the camera. */
    public class PreviewTask implements Runnable {
        @Override
        public void run() {
            // The guards let start, the texture listener and retries all call run; it acts only
            // when a camera is open, not previewing, and the texture is available.
            if (camera == null || previewing || !textureView.isAvailable()) {
                return;
            }
            try {
                Camera.Parameters parameters = camera.getParameters();
                previewSize = parameters.getPreviewSize();
                camera.setPreviewTexture(textureView.getSurfaceTexture());
                camera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        if (data == null || previewSize == null) {
                            return;
                        }
                        // Each frame takes the format from the parameters read at start and the
                        // rotation as of that frame, so a turned display shows in later frames.
                        onPreviewData(previewDataProvider.create(data, parameters.getPreviewFormat(),
                                previewSize.width, previewSize.height, getPictureRotation()));
                    }
                });
                camera.startPreview();
                // Set only after startPreview succeeds, so a failure leaves run free to try again.
                previewing = true;
                // Reapplied so the chosen flashMode holds on every new preview, including after a
                // capture restarts it.
                applyFlashMode();
                onPreviewStarted(0, null);
            } catch (Exception e) {
                LOGGER.e(e, "start preview failed");
                onPreviewStarted(-1, String.valueOf(e.getMessage()));
            }
        }

        public void stopPreview() {
            if (camera == null || !previewing) {
                return;
            }
            try {
                // The frame callback is removed first so no frame reaches onPreviewData after
                // stopping.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                LOGGER.e(e, "stop preview failed");
            }
            // Cleared even when stopping failed, so a later run can start the preview again.
            previewing = false;
        }
    }
}
