package com.dradenor.net.perf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The figures of one monitored request by name ("url", timings, codes), as the perf callback
 * reads them.
 */
public class HttpPerfMeter {
    private final Map<String, String> perfData = new LinkedHashMap<>();

    public String getPerfData(String key) {
        return perfData.get(key);
    }

    @Override
    public String toString() {
        return perfData.toString();
    }
}
