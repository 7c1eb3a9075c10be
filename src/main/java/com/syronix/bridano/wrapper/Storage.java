/*
 * Adapts a two-method key-value store to StorageAction. get and put forward to getString and
 * putString, and get passes "" as the fallback. DEFAULT keeps nothing and returns the given
 * default on every read.
 */
package com.syronix.bridano.wrapper;

import androidx.annotation.NonNull;

import hive.action.StorageAction;

/**
 * Key-value storage for templates. The DEFAULT keeps nothing and answers the default value.
 */
public interface Storage extends StorageAction {
    Storage DEFAULT = new Storage() {
        @Override
        public void putString(@NonNull String key, @NonNull String value) {
        }

        @Override
        public String getString(@NonNull String key, @NonNull String defaultValue) {
            return defaultValue;
        }
    };

    void putString(@NonNull String key, @NonNull String value);

    String getString(@NonNull String key, @NonNull String defaultValue);

    @Override
    default String get(@NonNull String key) {
        // Whatever getString returns for a missing key is what callers of get see.
        return getString(key, "");
    }

    @Override
    default void put(@NonNull String key, @NonNull String value) {
        putString(key, value);
    }
}
