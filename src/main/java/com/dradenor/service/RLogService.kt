/*
 * Builds an AppErrorEvent from a name, a code and optional details, then sends it to an
 * IRLogService fetched once from ServiceFactory; without that service, the call does nothing.
 */
package com.dradenor.service

import com.syronix.rlog.logger.AppErrorEvent
import com.dradenor.router.ServiceFactory
import com.syronix.rlog.api.IRLogService

object RLogService {

    @JvmStatic
    private val sService by lazy { getServiceSafe() }

    // Any failure while looking up the service is treated as "no service available"
    private fun getServiceSafe(): IRLogService? {
        return try {
            ServiceFactory.getService(IRLogService::class.java)
        } catch (t: Throwable) {
            null
        }

    }

    @JvmStatic
    fun sendAppErrorEvent(eventName: String, errorCode: Int, errorMsg: String?, ext1: String?, ext2: String?, content: String?) {
        val service = sService ?: return
        val appErrorEvent = AppErrorEvent(eventName, errorCode)
        appErrorEvent.setErrorReason(errorMsg)
        appErrorEvent.setExt1(ext1)
        appErrorEvent.setExt2(ext2)
        appErrorEvent.setContent(content)
        service.send(appErrorEvent)
    }
}
