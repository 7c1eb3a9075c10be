package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.baidu.homework.activity.search.feedback.camera.CameraOpener;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;

/**
 * The camera of the scan-code layout: opens and closes it, runs its preview with auto focus, and
 * gives the on-screen scan frame. The layout itself asks for frames (one at a time, through
 * previewCallback), stops the preview and switches the light, under this object's lock.
 */
public final class CameraManager2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 1200;

    public final Context context;
    public final CameraConfigurationManager configManager;
    public final Camera.PreviewCallback previewCallback;
    public CameraWrapper cameraWrapper;
    public AutoFocusManager autoFocusManager;
    public boolean previewing;
    public Rect framingRect;
    public Rect framingRectInPreview;

    public CameraManager2(Context context, Camera.PreviewCallback previewCallback) {
        this.context = context;
        this.previewCallback = previewCallback;
        this.configManager = new CameraConfigurationManager(context);
    }

    /**
     * Opens the camera and sets its preview size; false when the device has no camera. Throws when
     * the camera cannot be opened.
     */
    public synchronized boolean openDriver() {
        if (cameraWrapper == null) {
            CameraWrapper opened = CameraOpener.open(-1);
            if (opened == null) {
                return false;
            }
            cameraWrapper = opened;
        }
        Camera camera = cameraWrapper.camera;
        configManager.initFromCameraParameters(camera);
        configManager.setDesiredCameraParameters(camera);
        return true;
    }

    public synchronized void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (cameraWrapper != null) {
            cameraWrapper.camera.setPreviewDisplay(holder);
        }
    }

    public synchronized void startPreview() {
        if (cameraWrapper != null && !previewing) {
            cameraWrapper.camera.startPreview();
            previewing = true;
            autoFocusManager = new AutoFocusManager(cameraWrapper.camera);
            autoFocusManager.start();
        }
    }

    /**
     * Releases the camera; the frame in preview coordinates is worked out again for the next one.
     */
    public synchronized void closeDriver() {
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (cameraWrapper != null) {
            cameraWrapper.camera.release();
            cameraWrapper = null;
        }
        previewing = false;
        framingRectInPreview = null;
    }

    /**
     * The scan frame on the screen: a square of five eighths of the screen width (240 to 1200
     * pixels), centred.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = configManager.screenResolution;
            if (screen == null) {
                return null;
            }
            int size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, screen.x * 5 / 8));
            size = Math.min(size, Math.min(screen.x, screen.y));
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
