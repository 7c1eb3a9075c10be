/*
 * Sends named statistics events to the IDeprecatedNlogService obtained from ServiceFactory. Both
 * overloads look up the service on each call and skip logging when it is null. The extra strings
 * are forwarded as varargs.
 */
package com.syronix.imp.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.nlog.api.IDeprecatedNlogService
import com.dradenor.router.ServiceFactory

object NLogUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic()
    fun onNlogStatEvent(eventName: String, vararg params: String) {
        // The vararg params reach PatchProxy as a single String array, matching the Array<String>
        // class listed.
        if (PatchProxy.proxy(arrayOf<Any?>(eventName, params), null, changeQuickRedirect, true, 31897, arrayOf<Class<*>>(String::class.java, Array<String>::class.java), Void.TYPE).isSupported) {
            return
        }
        val service = ServiceFactory.getService(IDeprecatedNlogService::class.java)
        // 100 fills the slot where the other overload passes the caller's percent.
        service?.logEvent(eventName, 100, *params)
    }

    @JvmStatic()
    fun onNlogStatEvent(eventName: String, percent: Int, vararg params: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName, percent, params), null, changeQuickRedirect, true, 31898, arrayOf<Class<*>>(String::class.java, Integer.TYPE, Array<String>::class.java), Void.TYPE).isSupported) {
            return
        }
        val service = ServiceFactory.getService(IDeprecatedNlogService::class.java)
        service?.logEvent(eventName, percent, *params)
    }
}
