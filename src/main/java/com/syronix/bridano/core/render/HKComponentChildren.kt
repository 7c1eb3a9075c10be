/*
 * Defines the node for the children tag: it adds nothing to its HKBindComponent base, and a nested
 * creator builds it from an HKContext.
 */
package com.syronix.bridano.core.render

import com.syronix.bridano.core.base.HKBindComponent
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.IHKNodeCreator

/**
 * <children />
 */
class HKComponentChildren constructor(hkContext: HKContext) : HKBindComponent(hkContext) {

    companion object {

        const val nodeTag = "children"
    }

    class NodeCreator : IHKNodeCreator {

        /**
         * Builds a new instance on every call, and nothing is cached.
         */
        override fun createNode(hkContext: HKContext): HKComponentChildren {
            return HKComponentChildren(
                hkContext
            )
        }
    }
}
