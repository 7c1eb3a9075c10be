/*
 * A Task whose work hands a TimeoutRunnable, carrying the start time and request, to the shared
 * worker pool.
 */
package abtest

import com.baidu.homework.common.task.Task

/**
 * 初始化超时任务
 */
class AbTestInitTimeoutTask(private val startTime: Long,
                            private val request: AbTestRequest
) : Task() {

    override fun work() {
        AbTestExecutors.executor.execute(TimeoutRunnable(startTime, request))
    }
}
