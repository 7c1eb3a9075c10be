/*
 * Declares the "meta" template node, which adds nothing to HKNode; its NodeCreator returns a new
 * instance for each request.
 */
package com.syronix.bridano.core.data

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNode
import com.syronix.bridano.core.base.IHKNodeCreator

class HKMeta(dbContext: HKContext): HKNode(dbContext) {
    companion object {
        fun getNodeTag(): String {
            return "meta"
        }
    }

    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKMeta {
            return HKMeta(hkContext)
        }
    }

}
