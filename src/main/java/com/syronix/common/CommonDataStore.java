/*
 * Stores strings by key in a process-wide map and, through putPersistent, also in a private
 * SharedPreferences file. get looks in memory first and falls back to the file, so values
 * persisted in an earlier run are found; remove clears both. Every method ignores a null key, and
 * the file is used only once AppContext.context is set.
 */
package com.syronix.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Key-value data that pages and native code share. put keeps a value for the life of the
 * process; putPersistent also keeps it across starts.
 */
public final class CommonDataStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PREFS = "hybrid_common_data_store";
    private static final ConcurrentHashMap<String, String> memory = new ConcurrentHashMap<>();

    private CommonDataStore() {
    }

    public static void put(String key, String value) {
        if (key == null) {
            return;
        }
        // ConcurrentHashMap does not accept null values, so a null value removes the key instead.
        if (value == null) {
            memory.remove(key);
        } else {
            memory.put(key, value);
        }
    }

    public static void putPersistent(String key, String value) {
        put(key, value);
        SharedPreferences prefs = prefs();
        if (key != null && prefs != null) {
            // On SharedPreferences.Editor, putString with null removes the key, and apply writes
            // in the background.
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * The value of the key, or null.
     */
    public static String get(String key) {
        if (key == null) {
            return null;
        }
        String value = memory.get(key);
        // A value found only in the file is not copied into memory, so each such get reads the
        // preferences again.
        if (value == null) {
            SharedPreferences prefs = prefs();
            value = prefs == null ? null : prefs.getString(key, null);
        }
        return value;
    }

    public static void remove(String key) {
        if (key == null) {
            return;
        }
        memory.remove(key);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
