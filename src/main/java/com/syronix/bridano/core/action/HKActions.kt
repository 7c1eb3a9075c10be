/*
 * Defines a node type that can only be created through its NodeCreator, and publishes its tag
 * string.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNode
import com.syronix.bridano.core.base.IHKNodeCreator

class HKActions private constructor(hkContext: HKContext) : HKNode(hkContext) {

    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKActions {
            return HKActions(hkContext)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers read the tag as a static HKActions.getNodeTag().
         */
        @JvmStatic
        val nodeTag: String
            get() = "actions"
    }
}
