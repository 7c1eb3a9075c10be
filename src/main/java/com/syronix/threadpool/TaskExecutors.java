package com.syronix.threadpool;

/**
 * The shared executors of this package.
 */
public final class TaskExecutors {
    private static volatile MainHandlerExecutor main;

    private TaskExecutors() {
    }

    /** Runs tasks on the main thread; isCurrentThread is true there. */
    public static TaskExecutor getMain() {
        if (main == null) {
            synchronized (TaskExecutors.class) {
                if (main == null) {
                    main = new MainHandlerExecutor();
                }
            }
        }
        return main;
    }
}
