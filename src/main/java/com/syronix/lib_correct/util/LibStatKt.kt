/*
 * Kotlin helpers for event logging through StatLogger with key/value pairs, a toast with a custom
 * layout, a click listener that drops repeated taps within a time window, and a gated log call to
 * LibStat's vLog provider.
 */
@file:JvmName("LibStatKt")

package com.syronix.lib_correct.util

import android.os.SystemClock
import android.view.View
import com.baidu.homework.common.statistics.StatLogger
import ui.ToastUtil
import com.syronix.lib_correct.Correct
import com.syronix.lib_correct.R
import com.dradenor.base.ExceptionReporter
import org.json.JSONObject

fun String.log(event: String) {
    StatLogger.logEvent(event)
}

fun String.log(vararg args: String) {
    // Arguments are key/value pairs, so an odd count throws before anything is logged; for
    // example, three args throw while four give two pairs.
    if (args.size % 2 > 0) {
        throw RuntimeException( "args len ${args.size} is not even number")
    }
    logPrint(this, *args)
    if (args.isEmpty()) {
        StatLogger.logEvent(this)
        return
    }
    try {
        StatLogger.logEvent(this, *args)
        val payload = JSONObject()
        for (index in args.indices step 2) {
            payload.put(args[index], args[index + 1])
        }
    }  catch (e: Exception) {
        e.printStackTrace()
        ExceptionReporter.report(e)
    }

}

fun logPrint(event: String, vararg args: String) {
}

fun String.showToast() {
    ToastUtil.showToast(this, R.layout.util_home_work_common_custom_toast)
}

fun View.setOnSingleClickListener(delayMillis: Long = 1000, onClick: (v: View) -> Unit) {
    // Because lastTime is captured per listener, each view keeps its own window. With the default
    // 1000 ms, a tap 800 ms after the last accepted one is ignored and does not move the window.
    var lastTime = 0L
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastTime > delayMillis) {
            lastTime = currentTime
            onClick(it)
        }
    }
}

fun Any.showVLog(key: String, msg: String?, msgLevel: Int = 1) {
    try {
        // Returns early unless the app id from Correct's settings provider equals "aiwriting"; a
        // null provider also returns, since null never equals the string.
        if (Correct.getAppSettingsProvider()?.getAppId() != "aiwriting")
            return
        LibStat.vLogService?.showApmVLog(key, msg, msgLevel)
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
