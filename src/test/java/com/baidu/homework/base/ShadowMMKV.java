/*
 * Stands in for MMKV's native calls under Robolectric. Both handle lookups return the fixed handle
 * 1 and the process check always passes. Int and long values go into one static map keyed by the
 * key alone, so every MMKV instance and ID reads and writes the same entries.
 */
package com.baidu.homework.base;

import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * MMKV's store without its native library (the app initializes MMKV at start): values kept in a map.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * The handle argument is ignored, so an int and a long stored under the same key overwrite
     * each other.
     */
    private static final Map<String, Object> values = new HashMap<>();

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) { return 1L; }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) { return 1L; }

    @Implementation
    protected static boolean checkProcessMode(long handle) { return true; }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) { values.put(key, value); return true; }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object value = values.get(key);
        // A key that holds a Long, or is absent, yields defaultValue and is not converted.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) { values.put(key, value); return true; }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }
}
