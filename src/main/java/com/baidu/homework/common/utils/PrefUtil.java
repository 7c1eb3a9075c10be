package com.baidu.homework.common.utils;

/**
 * The preference helper under the name these callers use; see PreferenceHelper. PrefItem is a key
 * whose get and set go through PrefAccessor, typed by the key's default value.
 */
public class PrefUtil extends PreferenceHelper {

    public interface PrefItem extends PreferenceHelper.PreferenceKey {
        Object get();

        Object get(Class c);

        void set(Object value);
    }
}
