package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.ComponentNode
import com.syronix.bridano.core.base.HKAbstractElement
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeFactory

/**
 * An action alias ("actionAlias"): a named group of actions, kept under its first child (the
 * "actions" element), that an include action runs by the alias's id.
 */
class ContainerAction(hkContext: HKContext) : HKAbstractElement(hkContext) {

    val elementId: String?
        get() = attributes["id"]

    /**
     * The grouped actions; empty without an "actions" child.
     */
    val children2: List<ComponentNode>
        get() = children.firstOrNull()?.children ?: emptyList()

    class ContainerActionFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return ContainerAction(hkContext)
        }
    }
}
