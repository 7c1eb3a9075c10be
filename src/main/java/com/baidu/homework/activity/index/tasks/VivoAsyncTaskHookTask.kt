/*
 * A ranked startup task that, on vivo-brand devices running SDK 27, swaps AsyncTask's default
 * executor through reflection. run moves this work onto TaskExecutor, and hookAsyncTask does the
 * brand check and the swap. The replacement SerialExecutor queues wrapped runnables and hands them
 * one at a time to AsyncTask.THREAD_POOL_EXECUTOR. Outcomes are logged through the shared
 * loggerHolder, whose logger comes from a lazy built by SingletonSupplier(0).
 */
package com.baidu.homework.activity.index.tasks

import android.os.AsyncTask
import app.ranking.RankedItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import diagnostics.Logger2
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import java.util.ArrayDeque
import java.util.concurrent.Executor

class VivoAsyncTaskHookTask : RankedItem("ViVoAsyncTaskHook") {
    init {
        rank = 3000
    }

    override fun run() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3927, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // The reflective swap runs on a TaskExecutor worker, not on the caller of run.
        TaskExecutor.execute(object : Task() {
            override fun work() {
                hookAsyncTask()
            }
        })
    }

    private fun hookAsyncTask() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3928, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }


        // isNeedReplaceExecutor: 是vivo系统，并且版本号为27的机型
        val needReplaceResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3929, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        // The brand must equal "vivo" after lowercasing. For example, "Vivo" on 27 qualifies, but
        // "vivo" on 28 does not.
        val isNeedReplaceExecutor = if (needReplaceResult.isSupported) needReplaceResult.result as Boolean else android.os.Build.BRAND.lowercase() == "vivo" && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O_MR1

        if (isNeedReplaceExecutor) {
            try {
                // 使用反射获取 AsyncTask 的 setDefaultExecutor 方法
                val method = AsyncTask::class.java.getMethod("setDefaultExecutor", Executor::class.java)
                // The method is static, so the receiver is null. A missing method or failed invoke
                // is caught and logged, and the default executor stays unchanged.
                method.invoke(null, SerialExecutor())
                loggerHolder.logger.info("setDefaultExecutor SafeSerialExecutor")
            } catch (e: Exception) {
                // 记录异常日志
                loggerHolder.logger.info("error setting default executor: $e")
            }
        }
    }

    class SerialExecutor : Executor {
        val tasks: ArrayDeque<Runnable> = ArrayDeque()
        /**
         * Holds the wrapper most recently sent to the thread pool. It is null when nothing has
         * been started or the queue was empty at the last scheduleNext.
         */
        var active: Runnable? = null

        @Synchronized
        override fun execute(runnable: Runnable) {
            if (PatchProxy.proxy(arrayOf<Any>(runnable), this, changeQuickRedirect, false, 3933, arrayOf<Class<*>>(Runnable::class.java), Void.TYPE).isSupported) {
                return
            }

            // Each runnable is wrapped with a reference to this executor. Later entries advance
            // only when scheduleNext is called again, which execute does only while active is
            // null.
            tasks.offer(TaskDispatchRunnable(0, runnable, this))
            if (active == null) {
                scheduleNext()
            }
        }

        @Synchronized
        fun scheduleNext() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3934, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // Polling an empty queue gives null, which resets active so the next execute starts
            // its runnable immediately.
            active = tasks.poll()?.also {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(it)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    class LoggerHolder {
        val logger: Logger2
            get() {
                val patchRedirect = changeQuickRedirect
                val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 3932, arrayOf<Class<*>>(), Logger2::class.java)
                // Uses a patched Logger2 when available, otherwise the shared loggerLazy, which is
                // built on first access.
                return if (result.isSupported) result.result as Logger2 else loggerLazy.value as Logger2
            }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val loggerHolder = LoggerHolder()
        val loggerLazy = lazy(LazyThreadSafetyMode.NONE, SingletonSupplier(0))
    }
}
