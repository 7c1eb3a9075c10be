/*
 * Times translation stages and passes each duration to the routed TranslateService's
 * doMonitorEvent. Each start method stores its start time, reports step 2 from the service's last
 * translate time to that start, and then calls release on the service. The matching end method
 * reports step 3 from the stored start and then zeroes it. endJumpWords reports step 1 from
 * jumpWordsStartTime, which callers set directly.
 */
package com.homework.translate.utils

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import diagnostics.Logger2
import com.homework.translate.router.TranslateService

/**
 * 性能监控类
 * 用于记录翻译组件各个节点的处理时间
 */
object TranslatePerformanceMonitor {
    private var translateResultStartTime : Long = 0
    private var translateWordsStartTime : Long = 0
    var jumpWordsStartTime : Long = 0
    private val logger = Logger2.forTag("PerformanceMonitors")

    fun startTranslateResult(startTime: Long) {
        translateResultStartTime = startTime
        reportEvent("translate_result",
            ARouter.getInstance().navigation(TranslateService::class.java)!!.getLastTranslateTime(),
            startTime,2)
        ARouter.getInstance().navigation(TranslateService::class.java)!!.release()
    }

    fun endTranslateResult(endTime: Long) {
        reportEvent("translate_result", translateResultStartTime, endTime,3)
        translateResultStartTime = 0
    }

    fun startTranslateWords(startTime: Long) {
        translateWordsStartTime = startTime
        reportEvent("translate_words",
            ARouter.getInstance().navigation(TranslateService::class.java)!!.getLastTranslateTime(),
            startTime,2)
        ARouter.getInstance().navigation(TranslateService::class.java)!!.release()
    }

    fun endTranslateWords(endTime: Long) {
        reportEvent("translate_words", translateWordsStartTime, endTime,3)
        translateWordsStartTime = 0
    }

    /**
     * 记录跳转性能埋点
     *
     * @param endTime 跳转时间
     */
    fun endJumpWords(endTime: Long) {
        reportEvent("translate_result_jump_words", jumpWordsStartTime, endTime,1)
        jumpWordsStartTime = 0
    }

    /**
     * 记录性能埋点
     *
     * @param event 性能点
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun reportEvent(event: String, startTime: Long, endTime: Long, step : Int) {
        // Zero or negative times are skipped. So an end call without a prior start, or a second
        // end call after the zeroing, reports nothing.
        if (TextUtils.isEmpty(event) || endTime <= 0 || startTime <= 0) {
            return
        }

        // Example: a start of 1000 and an end of 1450 give dur 450.
        val timeDiff = endTime - startTime
        logger.debugFormat("doMonitorEvent", "TranslatePerformanceMonitors.event: " + event + " step:" + step + " dur:" + timeDiff)
        ARouter.getInstance().navigation(TranslateService::class.java)!!.doMonitorEvent(event, timeDiff, step)
    }
}
