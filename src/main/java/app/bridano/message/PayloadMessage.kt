/*
 * Holds the JSON payload that MessageAction builds from this element's attributes; the factory
 * creates a new instance for each node.
 */
package app.bridano.message

import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKAbstractElement
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeFactory

class PayloadMessage(context: HKContext) : HKAbstractElement(context) {
    /**
     * Stays null until the parent MessageAction evaluates the attributes.
     */
    var payload: JsonObject? = null

    class PayloadMessageFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return PayloadMessage(hkContext)
        }
    }
}
