/*
 * Offers static getters and setters over one private SharedPreferences file named "tendinsv". Each
 * call looks the file up by name and reads or writes a single key. Writes use apply, so a read
 * right after sees the new value in memory while the disk write finishes in the background.
 */
package com.tencent.tendinsv.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The flow's stored settings and results, in one preferences file.
 */
public class PrefsUtils {
    private static final String FILE = "tendinsv";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The getters return defValue when the key is absent, and throw ClassCastException if the key
     * holds a value of another type.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
