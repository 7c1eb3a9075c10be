/*
 * Declares a string key-value store. The empty instance keeps nothing and answers every get with
 * null.
 */
package hive.action;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public interface StorageAction {
    String get(@NonNull String key);

    void put(@NonNull String key, @NonNull String value);

    final static StorageAction empty = new StorageAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String get(@androidx.annotation.NonNull String key) {
            return null;
        }

        // The value is discarded, so a later get for the same key still returns null.
        @Override
        public void put(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull String value) {

        }
    };
}
