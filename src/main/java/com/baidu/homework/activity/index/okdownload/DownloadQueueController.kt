package com.baidu.homework.activity.index.okdownload

import com.baidu.homework.common.monitor.Logger2
import com.baidu.homework.common.utils.LogUtils2
import com.liulishuo.okdownload.e

/**
 * Logs each download step per task and forwards completed tasks to the scheduler.
 */
class DownloadQueueController : com.liulishuo.okdownload.core.h.a_2() {
    // 下载出错的任务
    val tasks: ArrayList<e> = ArrayList()
    private val logger = Logger2.getLogger("QueueController")
    private var controller: DownloadScheduler? = null

    fun setController(controller: DownloadScheduler) {
        this.controller = controller
    }

    override fun a(task: e, cause: com.liulishuo.okdownload.core.a.a_2, realCause: Exception?, model: com.liulishuo.okdownload.core.h.a.a_2.b_2) {
        // Completed tasks are renamed, then reported. ERROR tasks are collected in tasks, and
        // other causes are only logged. With no controller set, completion is only logged.
        if (cause == com.liulishuo.okdownload.core.a.a_2.COMPLETED) {
            val file = task.m()
            // Either value may be null and is passed to renameToApk as is.
            val newPath = task.a(1)?.toString()
            val newFilename = task.a(2)?.toString()
            controller?.renameToApk(file, newPath, newFilename)
            controller?.onTaskCompleted(task)
        } else if (cause == com.liulishuo.okdownload.core.a.a_2.ERROR) {
            tasks.add(task)
        }
        logger.log("taskEnd:$cause,${task.c()},${task.d()}")
    }

    override fun a(task: e, blockIndex: Int, currentOffset: Long, totalLength: Long) {
        logger.log("connected:$currentOffset,$totalLength,${task.c()},${task.d()}")
    }

    override fun a(task: e, currentOffset: Long, totalLength: Long) {
        logger.log("progress:$currentOffset,$totalLength,${task.c()},${task.d()}")
    }

    override fun a(task: e, model: com.liulishuo.okdownload.core.h.a.a_2.b_2) {
        LogUtils2.logDebug("QueueController", "taskStart:${task.c()},${task.d()}")
    }

    override fun a(task: e, cause: com.liulishuo.okdownload.core.a.b_2) {
        logger.log("retry:,${task.c()},$cause,${task.d()}")
    }
}
