/*
 * Measures and reports durations of translation page steps, keyed by event name and step number,
 * through the TranslateService found via ARouter. Each T2 call takes its start from the service's
 * last translate time, reports step 2, calls release on the service, and stores its own timestamp
 * as the start for T3. Each T3 call reports from that stored start and then resets it to 0. The T1
 * start is a public field that callers must set before calling translateResultJumpWordsT1.
 */
package com.homework.translate.utils

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import diagnostics.Logger2
import com.homework.translate.router.TranslateService

object TranslatePerformanceMonitors {
    private val log = Logger2.forTag("PerformanceMonitors")
    const val TRANSLATE_RESULT = "translate_result"
    const val TRANSLATE_WORDS = "translate_words"
    const val TRANSLATE_RESULT_JUMP_WORDS = "translate_result_jump_words"
    /** 翻译结果页 跳转 单词解析 T1 */
    var translateResultJumpWordsT1Start = 0L

    /** 翻译结果页 T3 */
    var translateResultT3Start = 0L

    /** 单词解析 T3 */
    var translateWordsT3Start = 0L

    fun doMonitorEvent(event: String, start: Long, end: Long, step: Int) {
        // A non-positive timestamp means a start was never recorded or was already consumed, so a
        // repeated T3 call without a new T2 reports nothing.
        if (TextUtils.isEmpty(event) || end <= 0 || start <= 0) {
            return
        }
        // For start 1000 and end 1350 the reported duration is 350.
        val dur = end - start
        log.debugFormat("doMonitorEvent", "TranslatePerformanceMonitors.event: $event step:$step dur:$dur")
        ARouter.getInstance().navigation(TranslateService::class.java).doMonitorEvent(event, dur, step)
    }

    fun translateResultJumpWordsT1(ts: Long) {
        doMonitorEvent(TRANSLATE_RESULT_JUMP_WORDS, translateResultJumpWordsT1Start, ts, 1)
        translateResultJumpWordsT1Start = 0
    }

    fun translateResultT2(ts: Long) {
        translateResultT3Start = ts
        doMonitorEvent(
            TRANSLATE_RESULT,
            ARouter.getInstance().navigation(TranslateService::class.java).getLastTranslateTime(),
            ts,
            2
        )
        ARouter.getInstance().navigation(TranslateService::class.java).release()
    }

    fun translateResultT3(ts: Long) {
        doMonitorEvent(TRANSLATE_RESULT, translateResultT3Start, ts, 3)
        translateResultT3Start = 0
    }

    fun translateWordsT2(ts: Long) {
        translateWordsT3Start = ts
        doMonitorEvent(
            TRANSLATE_WORDS,
            ARouter.getInstance().navigation(TranslateService::class.java).getLastTranslateTime(),
            ts,
            2
        )
        ARouter.getInstance().navigation(TranslateService::class.java).release()
    }

    fun translateWordsT3(ts: Long) {
        doMonitorEvent(TRANSLATE_WORDS, translateWordsT3Start, ts, 3)
        translateWordsT3Start = 0
    }
}
