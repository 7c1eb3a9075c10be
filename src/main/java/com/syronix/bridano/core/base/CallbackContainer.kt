/*
 * Gathers the executable actions of a callback node from its first child, which must be an
 * ActionsNode. onStart appends that node's Action children to actions. onStop appends the actions
 * of each InvokeAction's DataAction handler. Neither method clears the list.
 */
package com.syronix.bridano.core.base

import com.syronix.bridano.core.action.ActionsNode
import com.syronix.bridano.core.action.DataAction
import com.syronix.bridano.core.action.InvokeAction

open class CallbackContainer(
    hkContext: HKContext
) : HKBaseNode(hkContext) {
    open val actions: MutableList<Action> = mutableListOf()
    override fun onStart() {
        super.onStart()
        if (children.isNotEmpty()) {
            // The cast throws if the first child is not an ActionsNode. Children after the first
            // are ignored.
            val invokeGroup = children[0] as ActionsNode
            invokeGroup.children.forEach {
                if (it is Action) {
                    actions.add(it)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (children.isNotEmpty()) {
            val invokeGroup = children[0] as ActionsNode
            invokeGroup.children.forEach {
                if (it is InvokeAction) {
                    val da = it.handler as DataAction
                    actions.addAll(da.getActions())
                }
            }
        }
    }
}
