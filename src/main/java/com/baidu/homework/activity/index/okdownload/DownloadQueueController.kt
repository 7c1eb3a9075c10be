/*
 * Listens to okdownload task events and acts only on task ends. A completed task is renamed
 * through the scheduler using tag values and then reported complete. A task that ends with an
 * error is appended to tasks. Connect, progress, start and retry events are only logged.
 */
package com.baidu.homework.activity.index.okdownload

import diagnostics.Logger2
import com.baidu.homework.common.utils.LogUtils2
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

class DownloadQueueController : DownloadListener1() {
    // 下载出错的任务
    val tasks: ArrayList<DownloadTask> = ArrayList()
    private val logger = Logger2.forTag("QueueController")
    /**
     * Stays null until setController runs, and completions that arrive earlier skip both the
     * rename and the completion report.
     */
    private var controller: DownloadScheduler? = null

    fun setController(controller: DownloadScheduler) {
        this.controller = controller
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
        if (cause == EndCause.COMPLETED) {
            val file = task.file
            // Tags 1 and 2 are read as the new path and file name; a missing tag yields null,
            // which renameToApk receives unchanged.
            val newPath = task.getTag(1)?.toString()
            val newFilename = task.getTag(2)?.toString()
            controller?.renameToApk(file, newPath, newFilename)
            // Runs after the rename attempt, so the scheduler is told of completion whatever
            // renameToApk did with the file.
            controller?.onTaskCompleted(task)
        } else if (cause == EndCause.ERROR) {
            // Only ERROR is stored; other end causes are just logged, and a task that fails twice
            // is added twice because the list does not check for duplicates.
            tasks.add(task)
        }
        logger.debug("taskEnd:$cause,${task.url},${task.filename}")
    }

    override fun connected(task: DownloadTask, blockIndex: Int, currentOffset: Long, totalLength: Long) {
        logger.debug("connected:$currentOffset,$totalLength,${task.url},${task.filename}")
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        logger.debug("progress:$currentOffset,$totalLength,${task.url},${task.filename}")
    }

    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
        LogUtils2.logDebug("QueueController", "taskStart:${task.url},${task.filename}")
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        logger.debug("retry:,${task.url},$cause,${task.filename}")
    }
}
