package com.dradenor.parent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the anti-fraud device SDK wrapper (the SDK itself is not available): initSmAnti
 * gives this install a device id, kept across launches, and getDeviceId hands it to search requests.
 */
public class SmAntiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PREFS = "sm_anti";
    private static final String KEY_DEVICE_ID = "device_id";
    private static volatile String deviceId = "";

    /**
     * Loads or creates the device id. options names the data kinds the SDK is configured with;
     * onReady, when given, runs once the id is there.
     */
    public static void initSmAnti(Context context, String appId, Set<String> options, Runnable onReady) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
        if (onReady != null) {
            onReady.run();
        }
    }

    /** The device id, or "" before initSmAnti has run. */
    public static String getDeviceId() {
        return deviceId;
    }
}
