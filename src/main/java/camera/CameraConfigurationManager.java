package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * The sizes of the scan-code preview: the screen's (portrait) and the camera preview size chosen
 * for it (landscape, as the camera delivers frames), and the parameters set on the camera.
 */
public final class CameraConfigurationManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Point screenResolution;
    public Point cameraResolution;

    public CameraConfigurationManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Picks the preview size whose shape is closest to the screen's turned sideways, the larger one
     * on a tie; the camera's current size when it lists none.
     */
    public void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size current = parameters.getPreviewSize();
        int longSide = Math.max(screenResolution.x, screenResolution.y);
        int shortSide = Math.min(screenResolution.x, screenResolution.y);
        double wanted = (double) longSide / shortSide;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
                double diff = Math.abs(ratio - wanted);
                if (best == null || diff < bestDiff - 1e-3
                        || (Math.abs(diff - bestDiff) <= 1e-3 && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            best = current;
        }
        cameraResolution = new Point(best.width, best.height);
    }

    /**
     * Sets the chosen preview size and a focus mode, and turns the picture upright for a portrait
     * screen. A camera that rejects the parameters keeps its own.
     */
    public void setDesiredCameraParameters(Camera camera) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (cameraResolution != null) {
                parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            }
            CameraConfigUtils.setFocus(parameters);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // keep the camera's own parameters
        }
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            cameraResolution = new Point(size.width, size.height);
        }
    }

    /**
     * True while the light is on (torch or flash on).
     */
    public boolean getTorchState(Camera camera) {
        if (camera == null) {
            return false;
        }
        String mode = camera.getParameters().getFlashMode();
        return Camera.Parameters.FLASH_MODE_TORCH.equals(mode) || Camera.Parameters.FLASH_MODE_ON.equals(mode);
    }
}
