// Stand-in for the performance monitoring SDK (com.bytedance.apm, not served by any registry): the
// hook its build plugin puts into activity lifecycle methods; the stand-in records nothing.
package com.bytedance.apm.agent.v2.instrumentation;

public final class ActivityAgent {
    private ActivityAgent() {
    }

    public static void onTrace(String activityName, String method, boolean isStart) {
    }
}
