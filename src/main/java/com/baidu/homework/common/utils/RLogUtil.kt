/*
 * Wraps rlog reporting. sendWithParam builds an AppDotEvent from its arguments and hands it to
 * send. On every call, send looks up IRLogService through ServiceFactory and forwards the event.
 */
package com.baidu.homework.common.utils

import android.text.TextUtils
import com.syronix.rlog.api.IRLogService
import com.syronix.rlog.logger.AppDotEvent
import com.syronix.rlog.logger.BaseEvent
import com.syronix.rlog.logger.RLogConfig
import com.dradenor.router.ServiceFactory

object RLogUtil {


    /**
     * rlog 开关, true ：已开启, false: 未开启
     */
    fun isRlogEnabled(): Boolean {
        return RLogConfig.isEnabled()
    }

    /**
     * 上报数据
     */
    fun send(baseEvent: BaseEvent?) {
        try {
            // The service is resolved on each call. If none is returned, the ?. call skips
            // sending, and any exception is printed instead of reaching the caller.
            val service = ServiceFactory.getService(IRLogService::class.java)
            service?.send(baseEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 上报数据，带参数 eventName, errCode, errReason, extra1, extra2
     */
    fun sendWithParam(eventName: String, errCode: Int = 0, errReason: String = "", extra1: String = "", extra2: String = ""){
        val baseEvent = AppDotEvent(eventName)

        // Empty optional strings leave the matching event fields unset. errCode is always written,
        // so the default 0 is reported too.
        if(!TextUtils.isEmpty(errReason)){
            baseEvent.errorReason = errReason
        }
        baseEvent.errorCode = errCode
        if(!TextUtils.isEmpty(extra1)){
            baseEvent.ext1 = extra1
        }
        if(!TextUtils.isEmpty(extra2)){
            baseEvent.ext2 = extra2
        }

        send(baseEvent)
    }
}
