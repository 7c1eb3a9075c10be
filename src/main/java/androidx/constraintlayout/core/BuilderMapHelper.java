package androidx.constraintlayout.core;

import java.util.HashMap;

/**
 * Shared helpers: a builder that starts with a value, and a one-entry map.
 */
public final class BuilderMapHelper {
    public static StringBuilder c(Object value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        return sb;
    }

    public static HashMap<String, String> d(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
