package com.syronix.router;

/**
 * How a module download (task) ended: the record of the version now in the store, and errorCode 0
 * on success.
 */
public final class PrioritizedTaskResult {
    public final CacheDownPrioritizedTask task;
    public final ModuleRecord record;
    public final boolean success;
    public final int errorCode;

    public PrioritizedTaskResult(CacheDownPrioritizedTask task, ModuleRecord record, boolean success, int errorCode) {
        this.task = task;
        this.record = record;
        this.success = success;
        this.errorCode = errorCode;
    }
}
