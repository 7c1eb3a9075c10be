/*
 * Keeps a DisplayOrientationHelper told of the display's rotation. enable stores the display in
 * the helper's display field, reports the current rotation at once and, when a listener manager
 * exists, registers for accelerometer events. Each event then checks the rotation again, and
 * disable unregisters and clears the field. That field is the state the two classes share: while
 * it is null, a check does nothing.
 */
package com.syronix.camel.cameraview;

import android.content.Context;
import android.hardware.SensorEvent;
import android.view.Display;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.camel.util.AccelerometerListenerManager;
import com.syronix.camel.util.SensorProviderImpl;

/**
 * Watches the display's rotation while enabled: each accelerometer event compares the display's
 * rotation with the last one seen, and a change is handed to the helper in degrees (0, 90, 180,
 * 270). With no accelerometer, enable only reports the rotation once.
 */
public final class OrientationListener implements AccelerometerListenerManager.AccelerometerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DisplayOrientationHelper helper;
    public final Context context;
    public final SensorProviderImpl sensorProvider;
    /**
     * -1 means no rotation seen yet; Display.getRotation gives 0 to 3, so the first check after
     * enable always reports.
     */
    public int lastRotation = -1;
    public boolean enabled;

    public OrientationListener(DisplayOrientationHelper helper, Context context, SensorProviderImpl sensorProvider) {
        this.helper = helper;
        this.context = context;
        this.sensorProvider = sensorProvider;
    }

    public void enable(Display display) {
        helper.display = display;
        // Reset so that enable reports the rotation even when it equals the one seen before the
        // last disable.
        lastRotation = -1;
        checkRotation();
        AccelerometerListenerManager manager = sensorProvider.getListenerManager();
        if (manager != null && !enabled) {
            manager.addListener(this);
        }
        enabled = true;
    }

    public void disable() {
        AccelerometerListenerManager manager = sensorProvider.getListenerManager();
        if (manager != null && enabled) {
            manager.removeListener(this);
        }
        enabled = false;
        helper.display = null;
    }

    @Override
    public void onSensorChanged2(SensorEvent event) {
        checkRotation();
    }

    private void checkRotation() {
        Display display = helper.display;
        // After disable the helper's display is null, so a sensor event that still arrives does
        // nothing.
        if (display == null) {
            return;
        }
        int rotation = display.getRotation();
        if (rotation != lastRotation) {
            // False for the first report after enable and true for later ones. For example,
            // rotation 0 at enable gives false, and a later change to 1 gives true.
            helper.displayChanged = lastRotation != -1;
            lastRotation = rotation;
            helper.applyOrientation(DisplayOrientationHelper.DISPLAY_ORIENTATIONS.get(rotation));
        }
    }
}
