package com.dradenor.gson;

import java.lang.reflect.Type;

/**
 * JSON helpers over the shared Gson instance.
 */
public final class GsonUtils {
    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GsonFactory.getGlobal().toJson(object);
    }

    /**
     * Null or empty input and any parse failure give null, so callers check for null.
     */
    public static <T> T fromJsonSafe(String json, Class<T> cls) {
        return fromJsonSafe(json, (Type) cls);
    }

    public static <T> T fromJsonSafe(String json, Type type) {
        if (json == null || json.length() == 0 || type == null) {
            return null;
        }
        try {
            return GsonFactory.getGlobal().fromJson(json, type);
        } catch (Throwable e) {
            return null;
        }
    }
}
