package com.dradenor.nlog.line

import com.dradenor.nlog.core.NLog
import java.util.concurrent.atomic.AtomicLong

class NLogLineProvider {
    private var currentLogDay: Long = LinePreference.generateLogDayTime()
    private val counter: AtomicLong = AtomicLong(1L) // 从1开始计数
    fun isChangeDay(logTime: Long): Boolean {
        // 如果传入的时间戳距离当前日志日期超过一天（86400000ms）或早于当前日志日期，表示日期发生变化
        return logTime - currentLogDay >= DAY_MILLIS || logTime - currentLogDay < 0
    }

    @Synchronized
    fun useNumber(logTime: Long = System.currentTimeMillis()): Long {
        // A log time outside [currentLogDay, currentLogDay + 86400000), including an earlier one,
        // starts a new day and resets numbering to 1 when it falls on a different log day.
        if (isChangeDay(logTime)) {
            val logDay = LinePreference.generateLogDayTime(logTime)
            if (logDay != currentLogDay) {
                currentLogDay = logDay
                counter.set(1L) // 重置计数器
            }
        }
        return counter.getAndIncrement() // 获取当前值并自增
    }

    companion object {
        const val TAG = "NLogLineNum"

        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L // 一天的毫秒数

        /**
         * Created on first use and shared, so the static useNumber calls draw from one counter.
         */
        private val provider by lazy { NLogLineProvider() }

        fun useNumber(logTime: Long): Long {
            val number = provider.useNumber(logTime)
            NLog.l.i("processName: lineNum: %d", number)
            return number
        }
    }
}
