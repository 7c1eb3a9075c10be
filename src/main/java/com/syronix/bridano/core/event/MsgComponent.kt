/*
 * Node that turns a map of attributes into a JSON payload for an event; SendEventComponent builds
 * the map from this node's attributes and the view data, calls fillData, then sends data.
 */
package com.syronix.bridano.core.event

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.ComponentNode
import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.expr.ExpressionUtils

class MsgComponent(hkContext: HKContext) : HKBaseNode(hkContext) {
    var data: JsonObject? = null
        private set

    fun fillData(attrs: Map<String?, String?>) {
        // Each call replaces data with a fresh object, so keys left from an earlier call never
        // carry over.
        data = JsonObject()
        for (key in attrs.keys) {
            // Each value is evaluated against the context before it is stored
            val msgValue = ExpressionUtils.evalBoolean(attrs[key], hkContext)
            // The evaluated value is stored under the same key the attribute had.
            data!!.add(key, JsonPrimitive(msgValue))
        }
    }

    class MsgFactory : HKNodeFactory {
        public override fun create(hkContext: HKContext): ComponentNode {
            return newInstance(hkContext)
        }

        fun newInstance(hkContext: HKContext): MsgComponent {
            return MsgComponent(hkContext)
        }
    }

    companion object MsgCompanion {
        val name: String
            get() {
                return "msg"
            }
    }
}
