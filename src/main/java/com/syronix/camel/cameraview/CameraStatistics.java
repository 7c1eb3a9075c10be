package com.syronix.camel.cameraview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera's recent state by key (sizes, status steps, capture ids), kept for the crash and
 * error reports (dump). put sets a key's value; record and append add a value to the key's list,
 * keeping the last ones.
 */
public final class CameraStatistics {
    public static final CameraStatistics INSTANCE = new CameraStatistics();
    public static final CameraStatistics instance = INSTANCE;

    /** How many values record keeps per key when no limit is given. */
    private static final int DEFAULT_LIMIT = 10;

    private final Map<String, List<String>> values = new LinkedHashMap<>();

    private CameraStatistics() {
    }

    public synchronized void put(String key, String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        values.put(key, list);
    }

    public void record(String key, String value) {
        append(key, value, DEFAULT_LIMIT);
    }

    public void record(String key, String value, int limit) {
        append(key, value, limit);
    }

    public synchronized void append(String key, String value, int limit) {
        List<String> list = values.get(key);
        if (list == null) {
            list = new ArrayList<>();
            values.put(key, list);
        }
        list.add(value);
        while (list.size() > Math.max(1, limit)) {
            list.remove(0);
        }
    }

    /** All keys with their values, e.g. "picSizes=[..];CAMERA_STATUS=28.4,28.5". */
    public synchronized String dump() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            if (builder.length() > 0) {
                builder.append(';');
            }
            builder.append(entry.getKey()).append('=').append(String.join(",", entry.getValue()));
        }
        return builder.toString();
    }
}
