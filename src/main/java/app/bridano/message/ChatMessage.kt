/*
 * Collects actions like its parent and also records the "eid" and "msgTo" attributes as the event
 * and recipient ids.
 */
package app.bridano.message

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HkActionCollector

class ChatMessage(context: HKContext) : HkActionCollector(context) {
    var eventId: String? = null
    var recipientId: String? = null


    override fun onAttributes(attributes: Map<String, String>) {
        super.onAttributes(attributes)
        eventId = attributes["eid"]
        recipientId = attributes["msgTo"]
    }
}
