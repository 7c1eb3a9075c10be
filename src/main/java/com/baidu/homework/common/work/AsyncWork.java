package com.baidu.homework.common.work;

/**
 * The task runner under the name these callers use; see com.baidu.homework.common.task.TaskExecutor.
 */
public class AsyncWork extends com.baidu.homework.common.task.AsyncRunner {
}
