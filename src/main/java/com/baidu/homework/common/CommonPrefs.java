package com.baidu.homework.common;

/**
 * The app-wide key values under the name these callers use; see KeyValueStore.
 */
public final class CommonPrefs {
    private CommonPrefs() {
    }

    public static KeyValueStore instance() {
        return KeyValueStore.getInstance();
    }
}
