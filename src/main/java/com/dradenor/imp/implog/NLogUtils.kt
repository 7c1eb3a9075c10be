/*
 * Forwards statistics events to the NlogStatListener that ServiceFactory provides, looked up on
 * every call; with no service the event is dropped.
 */
package com.dradenor.imp.implog

import com.dradenor.router.ServiceFactory
import kotlin.jvm.JvmStatic
import nlog.api.NlogStatListener

object NLogUtils {
    @JvmStatic
    fun onNlogStatEvent(eventName: String, vararg params:String) {
        // Without an explicit percent, 100 is passed.
        ServiceFactory.getService(NlogStatListener::class.java)?.onNlogStatEvent(eventName, 100, *params)
    }

    @JvmStatic
    fun onNlogStatEvent(eventName: String, percent: Int, vararg params:String) {
        ServiceFactory.getService(NlogStatListener::class.java)?.onNlogStatEvent(eventName, percent, *params)
    }
}
