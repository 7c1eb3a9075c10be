/*
 * Reads the default input method id and estimates the device boot time.
 */
package com.baidu.device.utils;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.dradenor.privacy.PrivateApisAdapter;

public class SystemUtils {

    public static String getDefaultInputMethod(Context context) {
        String defaultIME =
                PrivateApisAdapter.androidId(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (!TextUtils.isEmpty(defaultIME)) {
            // Keeps the part before the first slash, e.g. "pkg/.Service" gives "pkg"; an empty or
            // missing setting gives null.
            return defaultIME.split("/")[0];
        } else {
            return null;
        }
    }

    public static long getBootTimeMillis() {
        // Current wall-clock time minus the time since boot, so the result shifts if the system
        // clock is changed.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
