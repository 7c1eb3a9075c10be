// Replacement for part of the ad SDK's thread helpers (com.bytedance.sdk.component, not served by any registry):
// told the name of each task a pool runs, and when it ends.
package com.bytedance.sdk.component.thread.pool;

public interface TaskMonitor {
    String getTaskName(Runnable task);

    void onTaskFinished(PriorityRunnable task, boolean aborted);
}
