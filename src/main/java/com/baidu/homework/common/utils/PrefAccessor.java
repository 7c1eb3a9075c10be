package com.baidu.homework.common.utils;

/**
 * Reads and writes a preference key by the kind of its default value (see PreferenceHelper.set and
 * getValue); keys whose default is neither a plain value nor null are read as JSON of the class
 * given.
 */
public final class PrefAccessor {
    private PrefAccessor() {
    }

    public static Object read(PreferenceHelper.PreferenceKey key) {
        return PreferenceHelper.getValue((Enum) key);
    }

    public static Object readAs(PreferenceHelper.PreferenceKey key, Class c) {
        Object defaultValue = key.getDefaultValue();
        boolean plain = defaultValue == null ? c == null || c == String.class
                : defaultValue instanceof Boolean || defaultValue instanceof Number || defaultValue instanceof String
                || defaultValue instanceof java.util.Set;
        return plain ? read(key) : PreferenceHelper.getObject((Enum) key, c == null ? Object.class : c);
    }

    public static void write(PreferenceHelper.PreferenceKey key, Object value) {
        PreferenceHelper.set((Enum) key, value);
    }
}
