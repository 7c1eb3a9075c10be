/*
 * Swaps in a different default executor for AsyncTask, on vivo devices running API 27 only. run
 * hands initViVoHandler to TaskExecutor inside a Task2. initViVoHandler checks needHook, then
 * passes a new SafeSerialExecutor to AsyncTask.setDefaultExecutor through reflection. That
 * executor queues wrapped runnables and submits only the head of the queue to
 * AsyncTask.THREAD_POOL_EXECUTOR, so tasks run one at a time and their exceptions are caught.
 */
package com.baidu.homework.activity.index.tasks

import android.os.AsyncTask
import android.os.Build
import diagnostics.Logger2
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.task.TaskExecutor
import com.homework.launchmanager.task.DelayTask
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.Executor

class DelayViVoAsyncTaskHookTask : DelayTask(3000, "ViVoAsyncTaskHook") {

    companion object {
        val log: Logger2 by lazy(LazyThreadSafetyMode.NONE) {
            Logger2.forTag("ViVoAsyncTaskHookTask")
        }
    }

    private fun initViVoHandler() {
        if (!needHook()) {
            return
        }
        // 使用反射设置默认的执行器
        try {
            val clazz = AsyncTask::class.java
            val executorMethod = clazz.getMethod("setDefaultExecutor", Executor::class.java)
            // The method is static, so the receiver is null; if the lookup or call throws, the
            // catch logs it and the default executor is left unchanged.
            executorMethod.invoke(null, SafeSerialExecutor())
            log.debug("setDefaultExecutor SafeSerialExecutor")
        } catch (e: Exception) {
            log.debug("error setting default executor: $e")
        }
    }

    class SafeSerialExecutor : Executor {
        val mTasks = ArrayDeque<Runnable>()
        var mActive: Runnable? = null

        @Synchronized
        override fun execute(r: Runnable) {
            mTasks.offer(Runnable {
                try {
                    r.run()
                } catch (e: Exception) {
                    log.debug("SafeSerialExecutor execute error$e")
                } finally {
                    // Running this in finally keeps the queue moving even when the task throws;
                    // otherwise mActive would stay set and later tasks would never start.
                    scheduleNext()
                    log.debug("SafeSerialExecutor execute finally")
                }
            })
            // A non-null mActive means a wrapper is already submitted, and its finally will start
            // this one.
            if (mActive == null) {
                scheduleNext()
            }
        }

        @Synchronized
        fun scheduleNext() {
            mActive = mTasks.poll()
            mActive?.let {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(it)
            }
        }
    }

    private fun needHook(): Boolean {
        return Build.BRAND.lowercase(Locale.ROOT) == "vivo" && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
    }

    override fun run() {
        TaskExecutor.execute(object : Task2() {
            override fun work() {
                initViVoHandler()
            }
        })
    }
}
