package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.HKAbstractElement
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeFactory

/**
 * The "actions" element: it holds the action nodes of its parent collector or alias.
 */
class ActionRoot(hkContext: HKContext) : HKAbstractElement(hkContext) {

    class ActionRootFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return ActionRoot(hkContext)
        }
    }
}
