package com.dradenor.org.chromium.base.task;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the Chromium base library of the repackaged Cronet engine: a task runner whose
 * tasks wait in a queue until the native side would take over; runPreNativeTask runs the oldest.
 */
public class TaskRunnerImpl {
    private final Queue<Runnable> preNativeTasks = new ArrayDeque<>();

    public void runPreNativeTask() {
        Runnable task;
        synchronized (preNativeTasks) {
            task = preNativeTasks.poll();
        }
        if (task != null) {
            task.run();
        }
    }
}
