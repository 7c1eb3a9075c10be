/*
 * Sends statistics about stream requests as named events through StatisticsLogger, with one method
 * for each event. Callers pass alternating key and value strings, for example "type", "2",
 * "reqId", id, and these are forwarded unchanged. Every method except logTime returns early when
 * the performance-log switch is off, and every method swallows any Throwable thrown by the logger.
 * truncateUrl shortens values before they are placed in the url field.
 */
package com.homework.ai_tab.net.api

import app.stat2.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.nlog.utils.StatisticsUtils
import kotlin.jvm.JvmStatic

/**
 * 统计日志封装，除 logTime 外均受 StatisticsUtils.enablePerformanceLog(5) 开关控制。
 */
object StreamStatLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Read once, when the object is first used, so later changes to the switch have no effect.
     */
    val enabled = StatisticsUtils.enablePerformanceLog(5)

    fun logStart(vararg args: String) {
        // Returns without logging when a patch has handled the call or when logging is disabled.
        if (PatchProxy.proxy(
                arrayOf<Any?>(args),
                this,
                changeQuickRedirect,
                false,
                26692,
                arrayOf(Array<String>::class.java),
                Void.TYPE
            ).isSupported || !enabled
        ) {
            return
        }
        // Throwable is caught rather than only Exception, so Errors thrown by the logger are
        // swallowed as well.
        try {
            // Every method except logTime passes 100 here; logTime passes 5.
            StatisticsLogger.logEvent(
                "StreamApi_Start",
                100,
                *args
            )
        } catch (e: Throwable) {
            // 忽略统计异常
        }
    }

    /**
     * Called once per StreamApiCallback, by the first StreamDataTask that runs.
     */
    fun logFirstLine(vararg args: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(args),
                this,
                changeQuickRedirect,
                false,
                26693,
                arrayOf(Array<String>::class.java),
                Void.TYPE
            ).isSupported || !enabled
        ) {
            return
        }
        try {
            StatisticsLogger.logEvent(
                "StreamApi_FirstLine",
                100,
                *args
            )
        } catch (e: Throwable) {
            // 忽略统计异常
        }
    }

    /**
     * Used by both failure paths of StreamApiCallback, which pass err, code, url and reqId pairs.
     */
    fun logFail(vararg args: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(args),
                this,
                changeQuickRedirect,
                false,
                26694,
                arrayOf(Array<String>::class.java),
                Void.TYPE
            ).isSupported || !enabled
        ) {
            return
        }
        try {
            StatisticsLogger.logEvent(
                "StreamApi_Fail",
                100,
                *args
            )
        } catch (e: Throwable) {
            // 忽略统计异常
        }
    }

    fun logCancel(vararg args: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(args),
                this,
                changeQuickRedirect,
                false,
                26695,
                arrayOf(Array<String>::class.java),
                Void.TYPE
            ).isSupported || !enabled
        ) {
            return
        }
        try {
            StatisticsLogger.logEvent(
                "StreamApi_Cancel",
                100,
                *args
            )
        } catch (e: Throwable) {
            // 忽略统计异常
        }
    }

    /**
     * Logged only after the stream reached the end of its input with no error and no cancel.
     */
    fun logSuccess(vararg args: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(args),
                this,
                changeQuickRedirect,
                false,
                26696,
                arrayOf(Array<String>::class.java),
                Void.TYPE
            ).isSupported || !enabled
        ) {
            return
        }
        try {
            StatisticsLogger.logEvent(
                "StreamApi_Suc",
                100,
                *args
            )
        } catch (e: Throwable) {
            // 忽略统计异常
        }
    }

    /**
     * 首包时间/尾包时间，不受 enabled 开关控制
     */
    fun logTime(vararg args: String) {
        // Unlike the other methods there is no enabled check, so timing events are sent even when
        // the switch is off.
        if (PatchProxy.proxy(
                arrayOf<Any?>(args),
                this,
                changeQuickRedirect,
                false,
                26697,
                arrayOf(Array<String>::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        try {
            StatisticsLogger.logEvent(
                "StreamApi_Time",
                5,
                *args
            )
        } catch (e: Throwable) {
            // 忽略统计异常
        }
    }

    /**
     * 截取 URL 到第一个 ? 之前，最长 300 个字符
     */
    @JvmStatic
    fun truncateUrl(url: String?): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(url),
            null,
            changeQuickRedirect,
            true,
            26698,
            arrayOf(String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // A null string and an empty string both give an empty result.
        if (url.isNullOrEmpty()) {
            return ""
        }
        val cut = url.indexOf('?')
        // Example: "a/b?x=1" has '?' at index 3 and gives "a/b"; a 450-character string with no
        // '?' is cut to its first 300 characters; a string that starts with '?' gives "".
        var end = if (cut < 0) url.length else cut
        end = minOf(300, end)
        return url.substring(0, end)
    }
}
