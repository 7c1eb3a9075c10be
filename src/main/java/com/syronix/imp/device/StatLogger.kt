/*
 * Forwards a named event and its string parameters to the IDeprecatedNlogService looked up through
 * ServiceFactory, keeping no state of its own.
 */
package com.syronix.imp.device

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.nlog.api.IDeprecatedNlogService
import com.dradenor.router.ServiceFactory
import java.util.Arrays

object StatLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun logEvent(eventName: String, vararg params: String) {
        if (PatchProxy.proxy(arrayOf<Any>(eventName, params), null, changeQuickRedirect, true, 27586, arrayOf<Class<*>>(String::class.java, Array<String>::class.java), Void.TYPE).isSupported) {
            return
        }
        val service: IDeprecatedNlogService? = ServiceFactory.getService(IDeprecatedNlogService::class.java)
        if (service != null) {
            // With no registered service the event is dropped silently; otherwise the parameters
            // are copied, spread and passed after the constant 100.
            service.logEvent(eventName, 100, *Arrays.copyOf(params, params.size))
        }
    }
}
