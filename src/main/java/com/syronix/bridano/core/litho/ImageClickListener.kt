/*
 * Pairs one onClick callback's collected actions with the node data they belong to. ImageComponent
 * creates one of these for each onClick callback and attaches it to its wrapper component.
 */
package com.syronix.bridano.core.litho

import android.view.View
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.NodeData

class ImageClickListener(private val action: HkActionCollector, private val data: NodeData) :
    ComponentClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(c: ComponentContext?, view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(c, view), this, changeQuickRedirect, false, 36513, arrayOf(ComponentContext::class.java, View::class.java), Void.TYPE).isSupported) return
        // Actions resolve in list order, each against the same stored data, and every one must be
        // a DependencyNode.
        action.actions.forEach { (it as DependencyNode).resolveWith(data) }
    }
}
