/*
 * Runs cache download requests one at a time: submit lets the subclass prepare a request and
 * starts work only when no task is pending. startNext asks the subclass for the next QueuedTask,
 * stores it as pendingTask, notifies record listeners, reports a start event and hands the task to
 * executor. A QueuedTask calls its request at most once on executor, guarded by runState, and
 * always posts the result, or null, through mainExecutor. pendingTask is the shared state that
 * gates submit; each startNext replaces it, and a null from createTask clears it.
 */
package app.task4

import androidx.annotation.GuardedBy
import androidx.core.location.PostedActionRunnable
import app.cache.download.CacheManager
import app.task.ArgRunnable
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.threadpool.CallbackExecutor
import com.syronix.threadpool.TaskExecutor
import com.syronix.zpm.util.ReportBuilder
import record.RecordManager
import java.util.concurrent.atomic.AtomicInteger

abstract class TaskDispatcher<N : PrioritizedCallable<N, Result>, Result>(
    val executor: TaskExecutor,
    val mainExecutor: CallbackExecutor
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @GuardedBy("mLock")
    var pendingTask: QueuedTask<N>? = null

    fun submit(request: CacheManager.CacheDownloadTask) {
        // matches returns false for a null pendingTask, so prepare runs; a request whose record
        // primary key equals the running task's is not prepared again.
        if (!QueuedTask<N>(request).matches(pendingTask)) {
            prepare(request)
        }
        // Starts work only when idle; while a task is pending, submit starts nothing more.
        if (pendingTask == null) {
            startNext()
        }
    }

    abstract fun prepare(request: CacheManager.CacheDownloadTask)

    fun startNext() {
        val task = createTask()
        // Assigned before the null check, so when createTask returns null the dispatcher becomes
        // idle and the next submit can start work again.
        pendingTask = task
        if (task != null) {
            val request = task.request
            val record = request.record
            val recordManager = RecordManager.getInstance()
            // The listener callback is posted to the record manager's handler, and only when at
            // least one listener is registered.
            if (!recordManager.listeners.isEmpty()) {
                recordManager.handler.post(ArgRunnable(3, recordManager, record))
            }
            // The start event always carries err "0" and an empty errMsg.
            ReportBuilder
                .create("UpcDownRatio")
                .addParam("module", record.name)
                .addParam("url", request.currentUrl)
                .addParam("status", "start")
                .addParam("autoUpdate", record.autoUpdate.toString())
                .addParam("err", "0")
                .addParam("errMsg", "")
                .report()
            // Handed to executor only after the bookkeeping above is done.
            executor.execute(task)
        }
    }

    // Returns the next task to run, or null if there is none.
    abstract fun createTask(): QueuedTask<N>?

    inner class QueuedTask<M : PrioritizedCallable<M, Result>>(
        val request: CacheManager.CacheDownloadTask
    ) : Runnable, Comparable<Any?> {

        // 0 means the call has not run yet; run moves it to 1, so a repeated run of the same
        // instance skips the call.
        val runState = AtomicInteger(0)

        // The dispatcher this task belongs to (the result handler starts its next task).
        val dispatcher: TaskDispatcher<N, Result>
            get() = this@TaskDispatcher

        // Looser than equals: two different request objects still match when their records share a
        // primary key; null or any non-QueuedTask gives false.
        fun matches(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is QueuedTask<*>) {
                return false
            }
            val otherRequest = obj.request
            return request === otherRequest || request.record.primaryKey == otherRequest.record.primaryKey
        }

        fun postResult(result: Result?) {
            // Delivery goes through mainExecutor, not the executor thread that ran the call.
            mainExecutor.execute(PostedActionRunnable(3, this, result))
        }

        override fun run() {
            var result: Result? = null
            try {
                if (runState.compareAndSet(0, 1)) {
                    try {
                        // Any Throwable is printed and leaves result null.
                        result = request.call() as Result?
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            } finally {
                // The result is always delivered, null when the call did not run or failed.
                postResult(result)
            }
        }

        override fun compareTo(another: Any?): Int {
            // Ordering follows the requests' own compareTo; an argument that is not a QueuedTask
            // fails the cast.
            val other = another as QueuedTask<M>
            return request.compareTo(other.request)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is QueuedTask<*>) {
                return false
            }
            // Compares requests with equals, not by record primary key as matches does.
            return request == other.request
        }

    }

}
