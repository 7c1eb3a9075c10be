/*
 * Wraps the private "start_up" SharedPreferences file in one shared instance with string and int
 * getters and setters. The file is opened when the instance is created, so AppContext.context must
 * already be set before INSTANCE is first used. Writes use apply, which updates memory at once and
 * writes to disk in the background, so a read right after a put sees the new value. Every method
 * except the two-argument getInt first offers the call to a Robust patch.
 */
package com.baidu.homework.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StartUpPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The one instance, as the callers name it; see SingletonHolder. */
    public static final StartUpPrefs INSTANCE = SingletonHolder.instance;
    public final SharedPreferences prefs = AppContext.context.getSharedPreferences("start_up", Context.MODE_PRIVATE);

    public final String getString(String key, @Nullable String defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defValue}, this, changeQuickRedirect, false, 16068,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return prefs.getString(key, defValue);
    }

    public final void putString(String key, @Nullable String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 16069,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Returns 0 both when the key is absent and when 0 is stored; the two-argument form with a
     * distinct default tells these cases apart.
     */
    public final int getInt(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, 0}, this, changeQuickRedirect, false, 16070,
                new Class[]{String.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return prefs.getInt(key, 0);
    }

    public final int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public final void putInt(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 16071,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static final class SingletonHolder {
        public static final StartUpPrefs instance = new StartUpPrefs();
    }


}
