/*
 * Marks the recipient of a message action's result and collects the actions that are resolved
 * after that result is stored.
 */
package app.bridano.message

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.NodeFactory

class TargetedMessage(context: HKContext) : HkActionCollector(context) {
    var recipientId: String? = null


    override fun onAttributes(attributes: Map<String, String>) {
        super.onAttributes(attributes)
        // This is the key under which the handler's parsed result is stored; it is null when msgTo
        // is absent.
        recipientId = attributes["msgTo"]
    }

    class TargetedMessageFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return TargetedMessage(hkContext)
        }
    }
}
