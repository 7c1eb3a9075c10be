/*
 * Runs a deferred computation on the global executor, either dropping its value or handing it to a
 * consumer on a chosen executor, with a shortcut for the main executor. The task lambda is stored
 * and invoked again by each run or then call, so calling both runs it twice. Every method first
 * asks PatchProxy and returns without doing its own work when the call is reported as supported.
 */
package com.syronix.hybrid.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rx.ExecutorProvider
import rx.TaskExecutor

/**
 * 任务辅助
 */
class TaskHelper<T>(private val task: () -> T) {

    /**
     * Resolved when the helper is built; run and then both submit the task here instead of
     * invoking it on the caller's thread.
     */
    private val executor: TaskExecutor = ExecutorProvider.getGlobal()

    /**
     * Fire-and-forget: runTask invokes the task and its return value is discarded.
     */
    fun run() {
        val argTypes = arrayOf<Class<*>>()
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38817, argTypes, Void.TYPE).isSupported) {
            return
        }
        executor.execute {
            runTask(this)
        }
    }


    /**
     * The task runs on the global executor, and only after it returns is a second job posted to
     * resultExecutor. If the task throws, that post never happens and the consumer is not called.
     */
    fun then(resultExecutor: TaskExecutor, consumer: TaskConsumer<T>) {
        val clsArr = arrayOf<Class<*>>(TaskExecutor::class.java, TaskConsumer::class.java)
        if (PatchProxy.proxy(arrayOf<Any?>(resultExecutor, consumer), this, changeQuickRedirect, false, 38818, clsArr, Void.TYPE).isSupported) {
            return
        }
        executor.execute {
            val clsArr2 = arrayOf<Class<*>>(
                TaskHelper::class.java,
                TaskExecutor::class.java,
                TaskConsumer::class.java
            )
            // Checked inside the worker job, so a supported result here skips both the task
            // invocation and delivery, not the scheduling.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(this, resultExecutor, consumer),
                    null,
                    changeQuickRedirect,
                    true,
                    38822,
                    clsArr2,
                    Void.TYPE
                ).isSupported
            ) {
                return@execute
            }
            val result = task.invoke()
            // The result is handed to the consumer on the given executor
            resultExecutor.execute {
                notifyConsumer(consumer, result)
            }
        }
    }

    /**
     * Same as then with ExecutorProvider.getMain() as the result executor.
     */
    fun thenOnMain(consumer: TaskConsumer<T>) {
        val clsArr = arrayOf<Class<*>>(TaskConsumer::class.java)
        if (PatchProxy.proxy(arrayOf<Any?>(consumer), this, changeQuickRedirect, false, 38819, clsArr, Void.TYPE).isSupported) {
            return
        }
        then(ExecutorProvider.getMain(), consumer)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        private fun runTask(helper: TaskHelper<*>) {
            val clsArr = arrayOf<Class<*>>(TaskHelper::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(helper), null, changeQuickRedirect, true, 38820, clsArr, Void.TYPE).isSupported) {
                return
            }
            helper.task.invoke()
        }

        @JvmStatic
        private fun <T> notifyConsumer(consumer: TaskConsumer<T>, o: T) {
            val clsArr = arrayOf<Class<*>>(TaskConsumer::class.java, Any::class.java)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(consumer, o),
                    null,
                    changeQuickRedirect,
                    true,
                    38821,
                    clsArr,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            consumer.accept(o)
        }
    }
}
