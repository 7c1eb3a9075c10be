package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps an auto-focus camera focusing while the scan-code preview runs: after each focus it asks
 * again two seconds later, until stop(). A camera without auto or macro focus is left alone.
 */
public final class AutoFocusManager implements Camera.AutoFocusCallback, Runnable {
    private static final long INTERVAL_MS = 2000L;

    private final Camera camera;
    private final boolean useAutoFocus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;
    private boolean focusing;

    public AutoFocusManager(Camera camera) {
        this.camera = camera;
        String mode = null;
        try {
            mode = camera.getParameters().getFocusMode();
        } catch (RuntimeException e) {
            // a released camera has no parameters
        }
        useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
    }

    public synchronized void start() {
        stopped = false;
        if (!useAutoFocus || focusing) {
            return;
        }
        try {
            camera.autoFocus(this);
            focusing = true;
        } catch (RuntimeException e) {
            // the camera is not previewing: try again after the interval
            handler.postDelayed(this, INTERVAL_MS);
        }
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(this);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                // the camera is already released
            }
        }
        focusing = false;
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
        if (!stopped) {
            handler.postDelayed(this, INTERVAL_MS);
        }
    }

    @Override
    public synchronized void run() {
        if (!stopped) {
            start();
        }
    }
}
