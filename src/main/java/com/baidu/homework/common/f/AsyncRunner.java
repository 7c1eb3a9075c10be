package com.baidu.homework.common.f;

/**
 * The task runner under the name these callers use; see com.baidu.homework.common.task.TaskExecutor.
 */
public class AsyncRunner extends com.baidu.homework.common.task.AsyncRunner {
}
