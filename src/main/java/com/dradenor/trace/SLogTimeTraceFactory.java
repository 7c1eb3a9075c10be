package com.dradenor.trace;

/** Makes TimeTraces that count in milliseconds and report through SLog. */
public final class SLogTimeTraceFactory {

    private SLogTimeTraceFactory() {
    }

    public static TimeTrace countByMilliseconds(String label) {
        return new TimeTrace(label);
    }
}
