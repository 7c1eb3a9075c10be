/*
 * Container node that holds callback actions plus a msgTo key; when a listener answers an event,
 * EventDispatcher parses the result into the context under msgTo, and SendEventComponent then runs
 * this node's actions.
 */
package com.syronix.bridano.core.event

import com.syronix.bridano.core.base.CallbackContainer
import com.syronix.bridano.core.base.ComponentNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory

class CallbackComponent(hkContext: HKContext) : CallbackContainer(hkContext) {
    var msgTo: String? = null
        private set

    override fun applyAttributes(attrs: Map<String, String>) {
        super.applyAttributes(attrs)

        // If the attribute is absent, msgTo is left null, and the listener's result is then not
        // stored.
        msgTo = attrs["msgTo"]
    }

    class CallbackFactory : HKNodeFactory {
        public override fun create(hkContext: HKContext): ComponentNode {
            return newInstance(hkContext)
        }

        fun newInstance(hkContext: HKContext): CallbackComponent {
            return CallbackComponent(hkContext)
        }
    }

    companion object CallbackCompanion {
        val name: String
            get() {
                return "callback"
            }
    }
}
