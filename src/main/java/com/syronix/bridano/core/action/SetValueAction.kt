/*
 * Stores a literal attribute in the context's data. Either trigger wraps the value attribute,
 * without evaluating it, as a JSON string primitive and puts it under the key attribute.
 */
package com.syronix.bridano.core.action

import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory

class SetValueAction(hkContext: HKContext) : DependencyNode(hkContext) {
    
    override fun onAttrsReady(attrs: Map<String, String>) {
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, nodeData: NodeData?) {
        val key = attrs["key"]
        val value = attrs["value"]
        // If there is no value attribute, nothing is written. A missing key is passed to putData
        // as null.
        if (value != null){
            val primitive = JsonPrimitive(value)
            // The context's data tells the listeners of this key and those listening to all keys ("").
            hkContext.putData(key, primitive)
        }
    }

    class SetValueActionFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return SetValueAction(hkContext)
        }
    }
}
