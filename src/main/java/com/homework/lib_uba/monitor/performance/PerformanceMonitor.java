package com.homework.lib_uba.monitor.performance;

import app.stat2.StatisticsLogger;

/**
 * Records a measured performance value (a start or first-frame time) as a behaviour event, under
 * its name, with its kind and value as parameters.
 */
public final class PerformanceMonitor {

    private static final PerformanceMonitor INSTANCE = new PerformanceMonitor();

    private PerformanceMonitor() {
    }

    public static PerformanceMonitor getInstance() {
        return INSTANCE;
    }

    public void record(String name, int type, String value) {
        StatisticsLogger.logEvent(name, "type", String.valueOf(type), "value", value);
    }
}
