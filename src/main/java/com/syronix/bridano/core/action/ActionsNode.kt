/*
 * Behaviour-free container node named "actions", whose Action children are read by ActionAlias and
 * DataAction.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory

class ActionsNode private constructor(hkContext: HKContext) : HKBaseNode(hkContext) {
    /**
     * The constructor is private, so nodes are created only through this factory.
     */
    class ActionsFactory : HKNodeFactory {
        override fun create(hkContext: HKContext): ActionsNode = ActionsNode(hkContext)
    }

    companion object {
        val name: String
            get() = "actions"
    }
}
