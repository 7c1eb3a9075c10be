/*
 * Builds a Litho flex box laid out as a column and wires template callbacks to it. createBuilder
 * must run first, because it stores the builder that onCallbacks later builds into a component and
 * attaches handlers to. onCallbacks resolves onCreate actions at once. onClick and onVisible
 * actions are wrapped in listeners and resolved only when the matching listener runs.
 */
package com.syronix.bridano.core.litho

import com.facebook.litho.BaseComponent
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.VisibleEvent
import com.facebook.litho.LithoFlexBox
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKLithoNode
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.litho.event.HKHasEventDispatcher
import com.syronix.bridano.core.base.NodeData
import com.facebook.yoga.YogaFlexDirection

class FlexBoxComponent(hkContext: HKContext) : HKLithoNode<LithoFlexBox.Builder, LithoFlexBox>(hkContext) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCallbacks(
        callbacks: List<HkActionCollector>,
        data: NodeData
    ) {
        // When a Robust patch is installed for this method, the patch handles the call and the
        // original body is skipped. Every method in these files starts the same way.
        if (PatchProxy.proxy(arrayOf<Any?>(callbacks, data), this, changeQuickRedirect, false, 36504, arrayOf(MutableList::class.java, NodeData::class.java), Void.TYPE).isSupported) return
        super.onCallbacks(callbacks, data)
        callbacks.forEach {
            if ("onCreate" == it.tagName) it.actions.forEach { node -> (node as DependencyNode).resolveWith(data) }
            if ("onClick" == it.tagName) {
                // The component is built only once, so onClick and onVisible in the same callback
                // list share one component instance.
                if (component == null) component = builder?.build()
                val component = component as BaseComponent
                component.a(FlexBoxClickListener(it, data))
                val currentBuilder = builder
                if (currentBuilder != null) {
                    // The handler dispatches through an HKHasEventDispatcher that wraps the same
                    // component that received the listener, and it passes componentContext as its
                    // only parameter.
                    val handler = EventHandler<ClickEvent>(HKHasEventDispatcher(component), -1755229903, arrayOf(componentContext))
                    currentBuilder.clickHandler(handler)
                }
            }

            if ("onVisible" == it.tagName) {
                if (component == null) component = builder?.build()
                val component = component as BaseComponent
                component.a(FlexBoxVisibleListener(it, data))
                val currentBuilder = builder
                if (currentBuilder != null) {
                    val handler = EventHandler<VisibleEvent>(HKHasEventDispatcher(component), -1803022739, arrayOf(componentContext))
                    currentBuilder.visibleHandler(handler)
                }
            }
        }
    }

    override fun createBuilder(c: ComponentContext): Component.ContainerBuilder<LithoFlexBox.Builder>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 36501, arrayOf(ComponentContext::class.java), Component.ContainerBuilder::class.java)
        if (result.isSupported) {
            return result.result as Component.ContainerBuilder<LithoFlexBox.Builder>?
        }
        // Children stack vertically. The builder is stored so that onCallbacks can build the
        // component from it later.
        val container = LithoFlexBox.create(c).flexDirection(YogaFlexDirection.COLUMN)
        builder = container
        return container
    }
}
