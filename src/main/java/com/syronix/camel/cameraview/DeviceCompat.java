package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Per-device camera limits. No device here is known to need one, so the preview height is
 * unbounded (Integer.MAX_VALUE, which the size selectors take as "no limit").
 */
public final class DeviceCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DeviceCompat() {
    }

    public static int getMaxPreviewHeight() {
        return Integer.MAX_VALUE;
    }
}
