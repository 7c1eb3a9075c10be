package com.baidu.homework.common.work;

/**
 * The task runner under the name these callers use; see com.baidu.homework.common.task.TaskExecutor.
 */
public class AsyncWork extends com.baidu.homework.common.task.AsyncRunner {

    /** The callback under this class's name, typed by its result (Kotlin sees no nested types through a subclass). */
    public abstract static class Worker<T> extends TaskCallback<T> {
    }
}
