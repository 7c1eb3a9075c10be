package com.baidu.homework.common.thread;

import android.os.Handler;

/**
 * The task runner under the name these callers use; see com.baidu.homework.common.task.TaskExecutor.
 */
public class AsyncRunner extends com.baidu.homework.common.task.AsyncRunner {
    /** The main-thread handler that posts the runner's delayed tasks. */
    public static Handler getInstance() {
        return getHandler();
    }
}
