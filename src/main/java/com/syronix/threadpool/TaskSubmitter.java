/*
 * Extends BaseExecutor with submit, which queues a task and returns its Future.
 */
package com.syronix.threadpool;

import java.util.concurrent.Future;

public interface TaskSubmitter extends BaseExecutor {
    Future<?> submit(Runnable r);
}
