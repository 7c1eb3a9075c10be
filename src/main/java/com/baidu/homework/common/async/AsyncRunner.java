package com.baidu.homework.common.async;

/**
 * The task runner under the name these callers use; see com.baidu.homework.common.task.TaskExecutor.
 */
public class AsyncRunner extends com.baidu.homework.common.task.AsyncRunner {

    /** Named here too, since Kotlin callers do not see nested classes through a subclass. */
    public abstract static class AsyncTaskCallback extends com.baidu.homework.common.task.AsyncRunner.AsyncTaskCallback {
    }
}
