package com.dradenor.net.perf;

/**
 * Told of each finished request that is monitored, with whether it succeeded and its figures.
 */
public interface IHttpPerfCallback {
    void onResult(boolean success, HttpPerfMeter httpPerfMeter);
}
