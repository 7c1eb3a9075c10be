/*
 * Pairs one onVisible callback's collected actions with their node data. FlexBoxComponent creates
 * one of these for each onVisible callback, and its listener method resolves every action against
 * that data.
 */
package com.syronix.bridano.core.litho

import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentVisibleListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.NodeData

class FlexBoxVisibleListener(private val action: HkActionCollector, private val data: NodeData) :
    ComponentVisibleListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(c: ComponentContext?) {
        if (PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 36506, arrayOf(ComponentContext::class.java), Void.TYPE).isSupported) return
        // Each action is cast to DependencyNode, so any other node type throws here.
        action.actions.forEach { (it as DependencyNode).resolveWith(data) }
    }
}
