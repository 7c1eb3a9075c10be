/*
 * Reads the ANDROID_ID secure setting and turns a null result into an empty string.
 */
package com.homework.lib_datareport.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's Android id, "" when there is none.
 */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
