/*
 * Holds an OrientationListener built around this helper and passes orientation changes on to the
 * CameraView handler. DISPLAY_ORIENTATIONS turns Surface rotation constants into degrees.
 */
package com.syronix.camel.cameraview;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.syronix.camel.util.SensorProviderImpl;

public abstract class DisplayOrientationHelper {

    public static final Logger LOGGER = LoggerFactory.getLogger("ZybCameraViewDebug");
    /**
     * Surface.ROTATION_90 maps to 90 and so on; get() with any other key returns the
     * SparseIntArray default of 0.
     */
    public static final SparseIntArray DISPLAY_ORIENTATIONS = new SparseIntArray();
    static {
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_0, 0);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_90, 90);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_180, 180);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_270, 270);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrientationListener orientationListener;
    public Display display;
    public boolean displayChanged = false;

    public DisplayOrientationHelper(Context context, @NonNull SensorProviderImpl sensorProvider) {
        // The listener gets the application context rather than the one passed in, so it does not
        // keep a passed-in Activity reachable.
        this.orientationListener = new OrientationListener(this, context.getApplicationContext(), sensorProvider);
    }

    /**
     * Works only when this object is a CameraView.CameraViewHandler; any other subclass throws
     * ClassCastException.
     */
    public final void applyOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{orientation}, this, changeQuickRedirect, false, 34227, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((CameraView.CameraViewHandler) this).onDisplayOrientationChanged(orientation);
    }

}
