package com.syronix.perf;

/**
 * Told of each monitored request when it has finished, with whether it succeeded and its figures.
 */
public interface HttpPerfCallback {
    void onRequestFinished(boolean isSuccess, HttpPerfData data);
}
