package com.syronix.bridano.core.base

import com.syronix.bridano.core.action.HKActions
import com.syronix.bridano.core.action.IncludeAction

open class HkActionCollector(hkContext: HKContext) : HKAbstractElement(hkContext) {

    val actions = arrayListOf<Any?>()

    /**
     * Only the first child is read. It must be HKActions or the cast throws.
     */
    final override fun collectChildren() {
        if (children.isNotEmpty()) {
            (children[0] as HKActions).children.forEach {
                it as HiveNode
                when {
                    it is DependencyNode -> {
                        actions.add(it)
                    }
                }
            }
        }
    }

    final override fun onUnmount2() {
        if (children.isNotEmpty()) {
            (children[0] as HKActions).children.forEach {
                it as HiveNode
                when {
                    it is IncludeAction -> {
                        // Throws if matchedItem is null. Its children join the same list as the
                        // collected DependencyNodes.
                        val childList = it.matchedItem!!.children2
                        actions.addAll(childList)
                    }
                }
            }
        }
    }
}
