/*
 * Builds a JSON object for a "msg" template node: doInvoke evaluates each attribute value as an EL
 * expression against this node's context and stores the result as a string under the attribute's
 * name, replacing any object from an earlier call.
 */
package com.syronix.bridano.core.bridge

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNode
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.el.ELUtils

/**
 * msg使用者模版中标记
 */
class HKSendEventMsg(hkContext: HKContext): HKNode(hkContext) {
    companion object {
        @JvmStatic
        fun getNodeTag(): String {
            return "msg"
        }
    }

    /**
     * Stays null until doInvoke runs, and only this class can replace it.
     */
    var jsonObject:JsonObject? = null
        private set

    fun doInvoke(attrs: Map<String, String>) {
        jsonObject = JsonObject()
        attrs.forEach {
            val key = it.key
            val value = ELUtils.getStringValueFromEL(it.value, hkContext)
            jsonObject!!.add(key, JsonPrimitive(value))
        }
    }

    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKSendEventMsg {
            return HKSendEventMsg(hkContext)
        }
    }
}
