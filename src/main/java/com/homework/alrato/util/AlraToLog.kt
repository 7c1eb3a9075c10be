/*
 * Gates all logging on DebugConfig.debugEnabled and keeps an in-memory queue of recent INFO, WARN
 * and ERROR lines. Each level has a plain method that goes through writeLog, and a Lazy method
 * that checks the flag before running its message builder, so the builder costs nothing when
 * logging is off. writeLog prints only ERROR to logcat, while INFO and higher are timestamped and
 * appended to logBuffer, which any thread may read or drain.
 */
package com.homework.alrato.util

import android.os.Build
import android.util.Log
import debug.DebugConfig
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 日志打印工具类
 * 当 DebugConfig.debugEnabled = false 时，所有日志输出都会被过滤掉
 */
object AlraToLog {

    const val TAG = "AlraTo"

    /**
     * 统一日志缓存
     * 使用线程安全的 ConcurrentLinkedQueue
     */
    @JvmField
    val logBuffer = ConcurrentLinkedQueue<String>()

    @JvmStatic
    fun logInfo(message: String) {
        writeLog(Log.INFO, message)
    }

    @JvmStatic
    fun logInfoLazy(block: () -> String) {
        if (!DebugConfig.debugEnabled) {
            return
        }
        logInfo(block())
    }

    @JvmStatic
    fun logError(message: String) {
        writeLog(Log.ERROR, message)
    }

    @JvmStatic
    fun logErrorLazy(block: () -> String) {
        if (!DebugConfig.debugEnabled) {
            return
        }
        logError(block())
    }

    @JvmStatic
    fun logDebug(message: String) {
        writeLog(Log.DEBUG, message)
    }

    /** Java callers hand in message builders typed Function0<Object>. */
    @JvmStatic
    fun logDebugLazy(block: () -> Any?) {
        if (!DebugConfig.debugEnabled) {
            return
        }
        logDebug(block().toString())
    }

    private fun writeLog(priority: Int, message: String?) {
        if (!DebugConfig.debugEnabled) {
            return
        }
        if (message == null) {
            return
        }
        if (priority == Log.ERROR) {
            Log.e(TAG, message)
        }
        // 只缓存 INFO 及更高级别日志
        if (priority >= Log.INFO) {
            try {
                // Buffering needs java.time, so below API 26 nothing is cached. Example: at
                // 12:03:45 with 7 ms the entry is "12:03:45-7 : msg", because the milliseconds are
                // not zero padded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 当前时间后附加毫秒部分
                    val content=LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")) + "-" + System.currentTimeMillis() % 1000 + " : $message"

                    // 缓存日志（最多300条）
                    val buffer = logBuffer
                    // Removing the oldest entry before each add keeps the queue at about 300
                    // lines, oldest first.
                    if (buffer.size >= 300) {
                        buffer.poll()
                    }
                    buffer.add(content)
                }
            } catch (e: Exception) {
                // 缓存日志失败不影响正常日志输出
            }
        }
    }


    @JvmStatic
    fun logWarn(message: String) {
        writeLog(Log.WARN, message)
    }

    @JvmStatic
    fun logWarnLazy(block: () -> String) {
        if (!DebugConfig.debugEnabled) {
            return
        }
        logWarn(block())
    }
}
