/*
 * Container node that also reads an event id from the eid attribute and a msgTo key, after the
 * base container's own attributes; either one stays null when missing.
 */
package com.syronix.bridano.core.event

import com.syronix.bridano.core.base.CallbackContainer
import com.syronix.bridano.core.base.HKContext

class EventComponent(hkContext: HKContext) : CallbackContainer(hkContext) {
    var eventId: String? = null
        private set
    var msgTo: String? = null
        private set

    override fun applyAttributes(attrs: Map<String, String>) {
        super.applyAttributes(attrs)

        eventId = attrs["eid"]
        msgTo = attrs["msgTo"]
    }

}
