package com.syronix.threadpool;

/**
 * Marks tasks whose flag decides whether the executor wraps them when scheduling
 */
public interface Flaggable {
    /**
     * ScheduledTaskExecutor returns true for tasks from execute and false for tasks from submit.
     */
    boolean isFlagged();
}
