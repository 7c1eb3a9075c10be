/*
 * Declares a node type that only groups child nodes. It is built solely through its Factory, and
 * the companion exposes the "callbacks" tag string.
 */
package com.syronix.bridano.core.base

class ActionGroup private constructor(
    hkContext: HKContext
) : HKBaseNode(hkContext) {
    companion object {
        val callbacksTag: String
            get() = "callbacks"
    }
    class Factory : HKNodeFactory {
        override fun create(hkContext: HKContext): ComponentNode {
            return newInstance(hkContext)
        }

        fun newInstance(hkContext: HKContext): ActionGroup {
            val instance = ActionGroup(hkContext)
            return instance
        }
    }
}
