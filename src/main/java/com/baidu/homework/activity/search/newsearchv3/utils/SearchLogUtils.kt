/*
 * Sends debug statistics events through StatisticsLogger, logging every call on QA, debug and gray
 * builds and only a sample on other builds. Two patch hooks sit in front of the logic, and if
 * either one takes the call, nothing is logged.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import com.baidu.homework.base.BaseApplication
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger

object SearchLogUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun logDebug(tag: String, vararg params: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tag, params),
                null,
                changeQuickRedirect,
                true,
                8595,
                arrayOf<Class<*>?>(
                    String::class.java,
                    Array<String>::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!PatchProxy.proxy(
                arrayOf<Any?>(1, tag, params),
                null,
                changeQuickRedirect,
                true,
                8596,
                arrayOf<Class<*>?>(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Array<String>::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            // Math.random() is in [0, 1), so this is an int from 0 to 99. Only 0 passes the check
            // below, which gives one chance in 100 per call. The value is drawn even on builds
            // that ignore it.
            val probability = (Math.random() * 100).toInt()
            // Always logged on QA/debug and gray builds, otherwise sampled at 1%
            if (BaseApplication.isQaOrDebug() || BaseApplication.isGray()) {
                StatisticsLogger.logEvent(tag, *params)
            } else if (probability < 1) {
                StatisticsLogger.logEvent(tag, *params)
            }
        }
    }
}
