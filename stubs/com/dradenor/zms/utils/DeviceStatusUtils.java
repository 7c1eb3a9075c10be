package com.dradenor.zms.utils;

import android.content.Context;

/**
 * Stand-in for the live-stream media engine (zms, a native library): the device-state source the
 * engine config hands to the engine.
 */
public class DeviceStatusUtils {
    private final Context context;

    public DeviceStatusUtils(Context context) {
        this.context = context;
    }
}
