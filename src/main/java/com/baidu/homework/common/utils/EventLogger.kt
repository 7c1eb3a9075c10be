/*
 * Builds an AppDotEvent from a name, an error code and optional strings, then sends it to the
 * IRLogService looked up through ServiceFactory. Empty strings are skipped so their setters are
 * never called. The error code is always set and defaults to zero.
 */
package com.baidu.homework.common.utils

import android.text.TextUtils
import com.syronix.rlog.api.IRLogService
import com.syronix.rlog.logger.AppDotEvent
import com.syronix.rlog.logger.BaseEvent
import com.dradenor.router.ServiceFactory

/**
 *  事件logger
 */
object EventLogger {
    fun logEvent(
        eventName: String,
        errorCode: Int = 0,
        errReason: String = "",
        extra1: String = "",
        extra2: String = "",
    ) {
        val event = AppDotEvent(eventName)
        if (!TextUtils.isEmpty(errReason)) {
            event.setErrorReason(errReason)
        }
        event.setErrorCode(errorCode)
        if (!TextUtils.isEmpty(extra1)) {
            event.setExt1(extra1)
        }
        if (!TextUtils.isEmpty(extra2)) {
            event.setExt2(extra2)
        }
        sendEvent(event)
    }

    fun sendEvent(event: BaseEvent) {
        try {
            // If no service is found, the call does nothing; any exception is printed, not
            // rethrown.
            ServiceFactory.getService(
                IRLogService::class.java
            )?.sendEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
