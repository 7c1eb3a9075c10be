/*
 * Action group that sends an event, named by its eid attribute, through the context's binder; its
 * msg child supplies the payload, and its callback child, if any, supplies the actions that run
 * once the listener reports a result. Children are bound in onStart, so execute must run after it.
 */
package com.syronix.bridano.core.event

import com.syronix.bridano.core.action.ActionGroupBase
import com.syronix.bridano.core.base.ComponentNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.base.ViewAttributes

/**
 * The private constructor leaves SendEventFactory as the way to create instances.
 */
class SendEventComponent private constructor(hkContext: HKContext) : ActionGroupBase(hkContext) {
    private var msgComponent: MsgComponent? = null
    private var callbackComponent: CallbackComponent? = null

    override fun onStart() {
        super.onStart()

        // If there are several msg or callback children, the last one of each kind wins.
        for (child in children) {
            if (child is MsgComponent) {
                msgComponent = child
                continue
            }

            if (child is CallbackComponent) {
                callbackComponent = child
            }
        }
    }

    override fun setAttrs(attrs: Map<String, String?>) {
        // Sending with no view data uses only the msg node's own attributes.
        return execute(attrs, null)
    }

    override fun execute(attrs: Map<String, String?>, viewAttributes: ViewAttributes?) {
        val eventName = attrs["eid"]

        val dispatcher = hkContext.binder
        msgComponent?.let {
            val params: MutableMap<String?, String?> = LinkedHashMap()

            params.putAll(it.getAttrs())

            // Entries from the view data override the msg node's own attributes
            if (viewAttributes != null && viewAttributes.attributes.isNotEmpty()) {
                params.putAll(viewAttributes.attributes)
            }

            it.fillData(params)
        }

        val data = msgComponent?.data
        // Without a callback child, the listener gets no result callback, so no follow-up actions
        // run.
        if (callbackComponent == null) {
            dispatcher?.sendEvent(this, eventName, data)
        } else {
            dispatcher?.sendEventWithCallback(this, eventName, data, callbackComponent)
        }
    }

    fun getChildActionList() {
        // Requires a callback child; execute passes a result callback to the dispatcher only in
        // that case.
        callbackComponent!!.actions?.forEach { action ->
            action.execute()
        }
    }

    class SendEventFactory : HKNodeFactory {
        override fun create(hkContext: HKContext): ComponentNode {
            return newInstance(hkContext)
        }

        fun newInstance(hkContext: HKContext): SendEventComponent {
            return SendEventComponent(hkContext)
        }
    }

    companion object SendEventCompanion {
        val eventName: String
            get() {
                return "sendEvent"
            }
    }
}
