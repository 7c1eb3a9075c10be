/*
 * Forwards events to the registered NlogStatListener with a fixed 100, or does nothing if none is
 * registered.
 */
package app.stat

import com.dradenor.router.ServiceFactory
import nlog.api.NlogStatListener

object NlogStat {

    @JvmStatic
    fun logStatEvent(eventName: String, vararg params: String?) {
        ServiceFactory.getService(NlogStatListener::class.java)?.
            onNlogStatEvent(eventName,100, *params)
    }

}
