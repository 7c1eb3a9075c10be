package com.dradenor.privacy;

import android.content.Context;

/**
 * Device identifiers read once per process, through the privacy layer (PrivateApis).
 */
public class TMAtomicOnceGetters {
    private static volatile String androidId;

    public static String getAndroidId(Context context) {
        String value = androidId;
        if (value == null || value.isEmpty()) {
            value = PrivateApis.getAndroidId(context);
            androidId = value;
        }
        return value;
    }
}
