/*
 * Reads and writes int and string settings in one private preferences file; each call looks the
 * file up again through the application context, and nothing is cached here.
 */
package com.syronix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings of the sport module, in its own preferences file.
 */
public final class Preferences {
    private static final String FILE = "sport_preferences";

    private Preferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Opens the file ahead of first use. */
    public static void init(Context context) {
        prefs(context);
    }

    public static void putInt(Context context, String key, int value) {
        // apply returns before the change reaches disk, though later reads in this process already
        // see it.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, the same as a stored 0.
        return prefs(context).getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
