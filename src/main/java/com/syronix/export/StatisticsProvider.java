package com.syronix.export;

/**
 * Records the statistics events of the hybrid layer; args are key, value pairs.
 */
public interface StatisticsProvider {
    void onEvent(String option, String event, String... args);
}
