/*
 * Forwards stat events to an NlogEventListener that is looked up through ServiceFactory on the
 * first event; when no listener is found, events are dropped silently.
 */
package com.dradenor.service

import com.dradenor.router.ServiceFactory
import nlog.api.NlogEventListener

class NLogService private constructor(){

    companion object {
        @JvmStatic
        private val sService by lazy { getServiceSafe() }

        // Any failure while looking up the service is treated as "no service available"
        private fun getServiceSafe(): NlogEventListener? {
            return try {
                ServiceFactory.getService(NlogEventListener::class.java)
            } catch (t: Throwable) {
                null
            }

        }

        @JvmStatic
        public fun onNlogStatEvent(event:String?, percent:Int, vararg params: String) {
            // The lazy value also keeps a null result, so after a failed lookup every later call
            // returns here without trying the lookup again.
            val service = sService ?: return
            service.onNlogStatEvent(event, percent, *params)
        }
    }
}
