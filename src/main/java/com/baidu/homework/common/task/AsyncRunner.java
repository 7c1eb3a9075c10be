package com.baidu.homework.common.task;

/**
 * TaskExecutor under the name these callers use, with its callback as AsyncTaskCallback or Worker.
 */
public class AsyncRunner extends TaskExecutor {

    public abstract static class AsyncTaskCallback extends TaskCallback<Object> {
    }

    public abstract static class Worker extends TaskCallback<Object> {
    }
}
