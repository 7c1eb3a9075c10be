/*
 * Gathers action entries from the first child element into one public list: during layout it keeps
 * that child's DependencyNode children, and on unmount it appends each IncludeAction's matched
 * item's children2. Neither step clears the list, so each repeated call appends the same entries
 * again.
 */
package com.syronix.bridano.core.base

import com.syronix.bridano.core.action.IncludeAction

open class HkActionCollector(hkContext: HKContext) : HKAbstractElement(hkContext) {

    val actions = arrayListOf<Any?>()

    /**
     * Only the first child (the "actions" element) is read.
     */
    final override fun onLayout() {
        super.onLayout()
        if (children.isNotEmpty()) {
            children[0].children.forEach {
                when {
                    it is DependencyNode -> {
                        actions.add(it)
                    }
                }
            }
        }
    }

    final override fun onUnmount2() {
        super.onUnmount2()
        if (children.isNotEmpty()) {
            children[0].children.forEach {
                when {
                    it is IncludeAction -> {
                        // Throws if an IncludeAction has no matched item.
                        val childList = it.matchedItem!!.children2
                        actions.addAll(childList)
                    }
                }
            }
        }
    }
}
