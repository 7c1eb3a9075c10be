/*
 * Forwards CommonBaseEvent objects to an IRLogService that is looked up once through
 * ServiceFactory for a shared instance. Lookup and send failures are printed and swallowed, and
 * events are dropped while no service was found.
 */
package app.cronet

import com.syronix.rlog.logger.CommonBaseEvent
import com.dradenor.router.ServiceFactory
import com.syronix.rlog.api.IRLogService

class EventReporter {
    var service: IRLogService? = null

    fun reportEvent(commonBaseEvent: CommonBaseEvent) {

        try {
            if (service !== null) {

                service!!.send(commonBaseEvent)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    object ServiceHolder {
        @JvmField
        val instance = EventReporter().apply {
            service = null
            try {
                service = ServiceFactory.getService(IRLogService::class.java)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }
}
