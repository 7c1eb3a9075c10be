/*
 * Measures how long the main process stays in the foreground each calendar day and reports it in
 * 30 s steps, at most 40 times a day. Foreground and background callbacks start and stop the
 * timing. run() adds the elapsed time when the timer fires, and checkAndReport turns the running
 * total into whole samples for the reporter. lastForegroundTime is reset on entering foreground,
 * so background time is not counted. The daily counters reset when the system date changes.
 */
package com.dradenor.doraemon.tracker.dot

import android.app.Application
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.ProcessNameUtils
import com.baidu.homework.common.utils.TimeUtils
import com.dradenor.base.ApplicationStatus
import com.dradenor.nlog.core.NLog
import rx.TaskExecutor
import rx.SerialExecutorProvider

/**
 * 定时器收集前台时间
 */
class HeartBeatDot(
    private val reporter: HeartBeatDotReporter, private val executor: TaskExecutor, private val tickerProvider: TickerProvider) : Runnable, ApplicationStatus.ForeBackgroundSwitchCallback {

    /**
     * 记录当天开始统计（首次进入前台）的时间
     */
    private var dayForegroundTime = 0L
    /**
     * Foreground time accumulated today, in elapsed-clock milliseconds.
     */
    private var totalDurationMs = 0L
    /**
     * Elapsed-clock mark of the last accumulation; each accumulation adds only the span since this
     * mark.
     */
    private var lastForegroundTime = 0L
    /**
     * Number of whole 30 s samples already reported today.
     */
    private var curReportCount = 0L


    /**
     * 计算上一次计时到现在的时长并累加
     * （即统计一个时间段的前台时长）
     */
    private fun recordAndCountTime() {

        val curElapseTime = tickerProvider.curElapseTime()

        // 计时逻辑
        val sampleDuration = curElapseTime - lastForegroundTime
        totalDurationMs += sampleDuration

        lastForegroundTime = curElapseTime
    }

    /**
     * 40 samples equal 1200 s of foreground time; once reached, no further timer is set.
     */
    private fun reportEnough() = curReportCount >= 40

    private fun scheduleNextTimer() {
        if (!reportEnough()) {
            // The delay runs to the next 30 s boundary of the total: at 75000 ms it is 30000 -
            // 15000 = 15000 ms.
            executor.b(this, SAMPLE_DURATION_MS - totalDurationMs % SAMPLE_DURATION_MS)
        }
    }

    fun checkAndReport() {
        if (reportEnough()) {
            return
        }

        val sampleCount = totalDurationMs / SAMPLE_DURATION_MS

        // A report goes out only when a new whole sample is reached; if several were crossed at
        // once, one report carries the latest count.
        if (sampleCount <= curReportCount) {
            NLog.L.v("HeartBeatDot[count-reported]: %s", this)
            return
        }

        // 记录上报
        curReportCount = sampleCount

        stateImpl(sampleCount)
    }

    override fun onEnterForeground() {
        // Once today's cap is reached, further foreground switches on the same day do nothing.
        if (reportEnough() && sameNaturalDay(tickerProvider.curSysTime(), dayForegroundTime)) {
            return
        }

        val curSysTime = tickerProvider.curSysTime()

        // 第一次计时，默认初始化
        if (dayForegroundTime == 0L) {
            dayForegroundTime = curSysTime
            totalDurationMs = 0
            curReportCount = 0
            NLog.L.v("HeartBeatDot[init]: %s", this)
        } else {
            if (!sameNaturalDay(curSysTime, dayForegroundTime)) {
                dayForegroundTime = curSysTime
                totalDurationMs = 0
                curReportCount = 0
                NLog.L.v("HeartBeatDot[dayChange]: %s", this)
            }
        }

        lastForegroundTime = tickerProvider.curElapseTime()
        checkAndReport()
        scheduleNextTimer()

        NLog.L.v("HeartBeatDot[Foreground]: %s", this)
    }

    override fun onEnterBackground() {
        // Adds the last foreground span before timing stops.
        recordAndCountTime()
        executor.c(this)
        NLog.L.v("HeartBeatDot[Background]: %s", this)
    }

    override fun run() {
        recordAndCountTime()

        checkAndReport()

        // 未超限，启动下一次计时
        scheduleNextTimer()

        NLog.L.v("HeartBeatDot[Timer]: %s", this)
    }

    fun sameNaturalDay(timeMs: Long, timeMsNew: Long): Boolean {
        return TimeUtils.isSameDay(timeMs, timeMsNew)
    }

    fun stateImpl(stateCount: Long) {
        // Sends the day's start time in seconds, the sample length and the reported total in
        // seconds; for example, 3 samples give 3 * 30000 / 1000 = 90.
        reporter.report(dayForegroundTime / 1000, SAMPLE_DURATION_S, stateCount * SAMPLE_DURATION_MS / 1000)
    }

    override fun toString(): String {
        return "HeartBeatDot(dayForegroundTime=$dayForegroundTime, curReportCount=$curReportCount" +
                " totalDurationMs=$totalDurationMs, lastForegroundTime=$lastForegroundTime)"
    }

    companion object {

        fun install(content: Application) {
            if (AppContext.isDebug() && !ApplicationStatus.isInitialized()) {
                throw RuntimeException("please init lib_common")
            }
            if (ProcessNameUtils.isMainProcess(content)) {
                val reporter = DirectReporter()
                val executor = SerialExecutorProvider.h()
                val tickerProvider = TickerProvider()
                val heartBeatDot = HeartBeatDot(reporter, executor, tickerProvider)
                ApplicationStatus.registerFortBackgroundSwitchListener(heartBeatDot)
                // Starts timing at once if an activity is already visible, because no foreground
                // switch callback will arrive for it.
                if (ApplicationStatus.hasVisibleActivities()) {
                    heartBeatDot.onEnterForeground()
                }
            }
        }
    }
}

/**
 * 时长统计的采样时长(30s)
 */
private const val SAMPLE_DURATION_S: Long = 30
private const val SAMPLE_DURATION_MS = SAMPLE_DURATION_S * 1000
