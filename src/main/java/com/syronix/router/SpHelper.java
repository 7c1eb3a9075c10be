/*
 * Static access to one private SharedPreferences file named "sp_router", which is opened on first
 * use and shared by every accessor. Reads return fixed defaults for absent keys.
 */
package com.syronix.router;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dradenor.gson.GsonUtils;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class SpHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked null test in getPrefs sees a fully published instance.
     */
    public static volatile SharedPreferences prefs;

    // Lazily opens the "sp_router" preferences with double-checked locking.
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (SpHelper.class) {
                if (prefs == null) {
                    prefs = AppContextHolder.getContext().getSharedPreferences("sp_router", Context.MODE_PRIVATE);
                }
            }
        }

        return prefs;
    }

    /** Opens the preferences ahead of the first read. */
    public static void init() {
        getPrefs();
    }

    public static int getInt(String key) {
        // An absent key reads as -1, so a stored -1 cannot be told apart from a missing value.
        return getPrefs().getInt(key, -1);
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void putInt(int value, String key) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // An absent key reads as false.
        return getPrefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    // Stores the object as JSON under "sp_recordList"; null is ignored.
    public static void saveRecordList(Object obj) {
        if (obj == null){
            return;
        }
        // apply updates the in-memory copy at once and writes to disk in the background.
        getPrefs().edit().putString("sp_recordList", GsonUtils.toJson(obj)).apply();
    }
}
