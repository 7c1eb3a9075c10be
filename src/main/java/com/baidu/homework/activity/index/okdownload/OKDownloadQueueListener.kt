/*
 * Receives okdownload callbacks for every task in the queue that OkDownloadQueueController runs.
 * Start, connection, progress, retry and end are logged. A completed task has its file renamed
 * from tags 1 and 2, and the task is then unbound from the controller. A task that ends in error
 * is kept in retryTaskList, which the controller reads when the queue ends. setQueueController
 * must be called before any task finishes, or completion handling is skipped.
 */
package com.baidu.homework.activity.index.okdownload

import diagnostics.Logger2
import com.baidu.homework.common.utils.LogUtil
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

class OKDownloadQueueListener : DownloadListener1() {
    private val commonLog = Logger2.forTag("QueueController")
    private var queueController: OkDownloadQueueController? = null
    /**
     * Public so the controller can copy and clear it. Tasks ending with any cause other than
     * COMPLETED or ERROR are not added.
     */
    val retryTaskList = arrayListOf<DownloadTask>()

    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
        LogUtil.log("QueueController", "taskStart:${task.url},${task.filename}")
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, exception: Exception?, model: Listener1Assist.Listener1Model) {
        if (EndCause.COMPLETED == cause) {// 如果任务完成了，那么就需要清除队列子类中的一个任务
            // Tags 1 and 2 are the KEY_TASK_PACKAGE and KEY_TASK_VERSION values set in setTasks.
            queueController?.fileReName(
                task.file,
                task.getTag(1)?.toString(),
                task.getTag(2)?.toString()
            )
            queueController?.unbind(task)
        } else if (cause == EndCause.ERROR) {// 下载失败，先缓存，等队列结束时再重试
            retryTaskList.add(task)
        }
        commonLog.debug("taskEnd:$cause,${task.url},${task.filename}")
    }

    override fun progress(task: DownloadTask, offset: Long, total: Long) {

        commonLog.debug("progress:$offset,$total,${task.url},${task.filename}")
    }

    override fun connected(task: DownloadTask, count: Int, offset: Long, total: Long) {
        commonLog.debug("connected:$offset,$total,${task.url},${task.filename}")
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        commonLog.debug("retry:,${task.url},$cause,${task.filename}")
    }

    fun setQueueController(controller: OkDownloadQueueController) {
        this.queueController = controller
    }
}
