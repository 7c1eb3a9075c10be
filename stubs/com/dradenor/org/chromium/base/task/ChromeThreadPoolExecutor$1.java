package com.dradenor.org.chromium.base.task;

import android.os.Process;

/**
 * Stand-in for the Chromium base library of the repackaged Cronet engine: the pool threads' body,
 * which runs its task at background priority.
 */
public final class ChromeThreadPoolExecutor$1 {
    private ChromeThreadPoolExecutor$1() {
    }

    public static void a(Runnable task) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        task.run();
    }
}
