package com.syronix.perf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The figures of one monitored request by name: "url", "method", "code", "duration" (ms) and,
 * when it failed without an answer, "error".
 */
public class HttpPerfData {
    private final Map<String, String> values = new LinkedHashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    /** The figures as key, value, key, value, ... in the order they were put. */
    public String[] toKeyValueArray() {
        String[] pairs = new String[values.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            pairs[i++] = entry.getKey();
            pairs[i++] = entry.getValue();
        }
        return pairs;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
