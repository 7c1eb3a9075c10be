package com.dradenor.trace;

import android.os.SystemClock;

import com.dradenor.log.SLog;

/**
 * Times the steps of one job: each step logs the milliseconds since the previous step (or the
 * start), and the end logs the milliseconds since the start, under the trace's label as tag.
 */
public class TimeTrace {

    private final String label;

    private final long start;

    private long last;

    TimeTrace(String label) {
        this.label = label;
        this.start = SystemClock.elapsedRealtime();
        this.last = start;
    }

    public void stepWithDuration(String step) {
        long now = SystemClock.elapsedRealtime();
        SLog.d(label, "%s: %d ms", step, now - last);
        last = now;
    }

    public void endWithDuration() {
        SLog.d(label, "total: %d ms", SystemClock.elapsedRealtime() - start);
    }
}
