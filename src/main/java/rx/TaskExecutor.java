package rx;

/**
 * A scheduler for background work: execute runs a task soon, b runs it after a delay in ms, and c
 * drops a task that has not started yet.
 */
public interface TaskExecutor {
    void execute(Runnable task);

    void b(Runnable task, long delayMs);

    void c(Runnable task);
}
