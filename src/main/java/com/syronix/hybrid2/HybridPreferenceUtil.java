/*
 * Reads typed values from SharedPreferences for preference items that are enum constants, keeping
 * each group's keys in a file named after the group. getPreferences opens each group's file once
 * and caches it in a static map under a class lock. getInt and getBoolean look up the file and
 * key, return the stored value when the key exists, and otherwise fall back to the item's default.
 * When that default is null they return 0 or false. The key is the enum constant's name, so
 * renaming a constant orphans its stored value.
 */
package com.syronix.hybrid2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.export.ContextProvider;

public class HybridPreferenceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * getGroup picks the preferences file, and getDefaultValue supplies the result when the key is
     * absent; the default's type must match the getter that reads it.
     */
    public interface PreferenceItem {
        String getGroup();

        Object getDefaultValue();
    }

    /**
     * Maps group name to opened SharedPreferences; guarded by the class lock, and entries are
     * never removed.
     */
    private static ArrayMap<String, SharedPreferences> preferencesCache = new ArrayMap<>();

    public static <T extends PreferenceItem> String getKeyName(T item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 28808, new Class[]{HybridPreferenceUtil.PreferenceItem.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The cast to Enum throws ClassCastException for a non-enum item; a constant SOUND_ON
        // yields the key SOUND_ON.
        return ((Enum) item).name();
    }

    private static <T extends PreferenceItem> SharedPreferences getPreferences(T item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 28809, new Class[]{HybridPreferenceUtil.PreferenceItem.class}, SharedPreferences.class);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        String group = item.getGroup();
        // Every lookup takes the lock, as ArrayMap is not thread-safe, so two threads never both
        // open and cache the same group.
        synchronized (HybridPreferenceUtil.class) {
            SharedPreferences sharedPreferences = preferencesCache.get(group);
            if (sharedPreferences == null) {
                // The file name is the fixed prefix plus the group; MODE_MULTI_PROCESS asks the
                // platform to reload the file when another process has changed it.
                sharedPreferences = ContextProvider.getApplication().getSharedPreferences("com.syronix.HybridPreferenceUtil." + item.getGroup(), Context.MODE_MULTI_PROCESS);
                preferencesCache.put(group, sharedPreferences);
            }
            return sharedPreferences;
        }
    }

    public static <T extends PreferenceItem> int getInt(T item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 28813, new Class[]{HybridPreferenceUtil.PreferenceItem.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        SharedPreferences preferences = getPreferences(item);
        String keyName = getKeyName(item);
        // Checking contains first lets a missing key fall back to the item's default instead of
        // getInt's fallback of 0.
        if (preferences.contains(keyName)) {
            return preferences.getInt(keyName, 0);
        }
        Object defaultValue = item.getDefaultValue();
        // A default of 3 returns 3 and a null default returns 0; a default of any other type
        // throws ClassCastException here.
        return defaultValue != null ? (Integer) defaultValue : 0;
    }

    public static <T extends PreferenceItem> boolean getBoolean(T item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 28819, new Class[]{HybridPreferenceUtil.PreferenceItem.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SharedPreferences preferences = getPreferences(item);
        String keyName = getKeyName(item);
        // Checking contains first lets a missing key fall back to the item's default instead of
        // getBoolean's fallback of false.
        if (preferences.contains(keyName)) {
            return preferences.getBoolean(keyName, false);
        }
        Object defaultValue = item.getDefaultValue();
        // A null default gives false; a default that is not a Boolean throws ClassCastException.
        return defaultValue != null ? (Boolean) defaultValue : false;
    }
}
