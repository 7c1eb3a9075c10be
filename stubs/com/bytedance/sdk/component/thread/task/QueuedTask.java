// Replacement for part of the ad SDK's thread helpers (com.bytedance.sdk.component, not served by any registry):
// a named task handed to a pool.
package com.bytedance.sdk.component.thread.task;

import com.bytedance.sdk.component.thread.NamedTask;

public class QueuedTask extends NamedTask {
    private final NamedTask task;

    public QueuedTask(NamedTask task) {
        super(task.getName(), task.getPriority());
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
