/*
 * A single store, created on first use, over one private SharedPreferences file. get reads the key
 * from the full map and returns it only when it matches the default's class. put picks the typed
 * editor call by the value's runtime class and saves with apply. The int and string helpers just
 * pass through to these two methods.
 */
package com.baidu.homework.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.AppContext;

/**
 * App-wide values by key (ints, longs, booleans, strings) in the "key_value_store" preferences.
 */
public class KeyValueStore {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built store to
     * other threads.
     */
    private static volatile KeyValueStore instance;
    private final SharedPreferences preferences;

    protected KeyValueStore(Context context) {
        preferences = context.getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    // Built from AppContext.context, so that field must be set before the first
                    // call.
                    instance = new KeyValueStore(AppContext.context);
                }
            }
        }
        return instance;
    }

    /** The stored value of the default's type; the default when missing or of another type. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // Reading from the whole map instead of a typed getter avoids a ClassCastException: a Long
        // stored under a key read with default 0 (an Integer) fails isInstance, so 0 is returned.
        Object value = preferences.getAll().get(key);
        // A null default skips the type check, so any stored value is returned and cast unchecked
        // to T.
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its String.valueOf text, so reading
            // it back with a non-String default yields that default.
            editor.putString(key, String.valueOf(value));
        }
        // apply commits to memory at once and writes to disk later, without reporting a failed
        // write.
        editor.apply();
    }

    public int getInt(String key, int defaultValue) { return get(key, defaultValue); }
    public String getString(String key, String defaultValue) { return get(key, defaultValue); }
    public void setInt(String key, int value) { put(key, value); }
    public void setString(String key, String value) { put(key, value); }
}
