/*
 * Wraps two lambdas in a DownloadContextListener: each task end is forwarded to onTaskEnd when one
 * is supplied, and the queue end always goes to onQueueEnd. The file-level JvmName sets the class
 * name that Java callers see.
 */
@file:JvmName("a_2")

package com.liulishuo.okdownload.a.a

import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause

/**
 * Builds a DownloadContextListener from the given callbacks.
 */
fun a(
    onTaskEnd: ((context: DownloadContext, task: DownloadTask, cause: EndCause, exception: Exception?, remainCount: Int) -> Unit)? = null,
    onQueueEnd: (context: DownloadContext) -> Unit
): DownloadContextListener {
    return object: DownloadContextListener {
        override fun taskEnd(
            context: DownloadContext,
            task: DownloadTask,
            cause: EndCause,
            exception: Exception?,
            remainCount: Int
        ) {
            // Task-end events are ignored when onTaskEnd is left at its null default.
            onTaskEnd?.invoke(context, task, cause, exception, remainCount)
        }

        override fun queueEnd(context: DownloadContext) {
            onQueueEnd.invoke(context)
        }
    }
}
