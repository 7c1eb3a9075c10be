/*
 * Runs submitted work on one lazily created, shared cached thread pool, which starts threads as
 * needed and reuses idle ones.
 */
package app.printer.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static TaskExecutor instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /**
     * submit wraps the task in a Future that is discarded, so any exception the task throws is
     * caught there and never reaches an uncaught-exception handler.
     */
    public void execute(Runnable runnable) {
        executor.submit(runnable);
    }
}
