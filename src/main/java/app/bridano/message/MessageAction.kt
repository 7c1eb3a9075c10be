/*
 * Builds a JSON payload from its payload child's attributes, evaluating each value as an
 * expression, and dispatches it under its own eid through the context's renderer. onLayout must
 * run first so that the payload and target children are known. The evaluated JSON is stored back
 * on the PayloadMessage, where dispatch reads it.
 */
package app.bridano.message

import app.jsonpath.ExpressionEvaluator
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory

class MessageAction(context: HKContext) : DependencyNode(context) {

    var payload: PayloadMessage? = null
    var target: TargetedMessage? = null

    override fun onLayout() {
        super.onLayout()
        // If several children share a type, the last one wins.
        for (p in children) {
            if (p is PayloadMessage) {
                payload = p
            } else if (p is TargetedMessage) {
                target = p
            }
        }
    }

    override fun onAttrsReady(attrs: Map<String, String>) {
        // Without a target node, only the payload child's attributes feed the payload.
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, targetNode: NodeData?) {
        val eid = attrs["eid"]
        val actionDispatcher = hkContext.renderer

        payload?.also {
            val map: MutableMap<String, String> = LinkedHashMap<String, String>()
            map.putAll(it.attributes!!)
            targetNode?.also { node ->
                val attrs = node.attributes
                if (attrs.isNotEmpty()) {
                    // Target attributes overwrite payload attributes with the same name: payload
                    // a=x plus target a=y gives a=y.
                    map.putAll(attrs)
                }
            }
            // Evaluate each attribute value into the payload JSON
            val payload = JsonObject()
            for (entry in map.entries) {
                val conditionResult = ExpressionEvaluator.evalString(entry.value, it.hkContext, null)
                payload.add(entry.key, JsonPrimitive(conditionResult))
            }
            it.payload = payload
        }

        // Both branches dispatch; a present target child is passed on so the dispatcher attaches a
        // result callback.
        target?.also {
           actionDispatcher?.dispatch(this, eid, payload?.payload, it)
        } ?: also {
            actionDispatcher?.dispatch(this, eid, payload?.payload, null)
        }
    }

    class MessageActionFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return MessageAction(hkContext)
        }
    }
}
