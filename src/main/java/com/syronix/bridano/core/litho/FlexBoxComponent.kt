package com.syronix.bridano.core.litho

import com.facebook.litho.BaseComponent
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.NodeInfo
import com.facebook.litho.VisibleEvent
import com.facebook.litho.d2_2
import com.facebook.litho.j
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKLithoNode
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.NodeData
import flex.FlexDirection
import app.layout.ComponentHolder

/**
 * Flex container node that lays out its children in a column and binds the onCreate, onClick and
 * onVisible callbacks.
 */
class FlexBoxComponent(hkContext: HKContext) : HKLithoNode<d2_2.a_2, d2_2>(hkContext) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCallbacks(
        callbacks: MutableList<HkActionCollector>,
        data: NodeData
    ) {
        // When the patch hook reports the call as handled, the default binding below is skipped
        // entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(callbacks, data), this, changeQuickRedirect, false, 36504, arrayOf(MutableList::class.java, NodeData::class.java), Void.TYPE).isSupported) return
        super.onCallbacks(callbacks, data)
        callbacks.forEach {
            // onCreate actions run at once, while the callbacks are bound, not on any later event.
            if ("onCreate" == it.tagName) it.actions.forEach { node -> node.resolveWith(data) }
            if ("onClick" == it.tagName) {
                // The component is built from the builder on first need, so the listener has an
                // instance to sit on.
                if (component == null) component = builder?.b()
                val component = component as BaseComponent
                component.x0 = FlexBoxClickListener(it, data)
                val currentBuilder = builder
                if (currentBuilder != null) {
                    // The handler wraps the same component that holds the listener, so the event
                    // reaches that listener.
                    val handler = EventHandler<ClickEvent>(
                        ComponentHolder(component),
                        -1755229903,
                        arrayOf(componentContext)
                    )
                    // click handlers are kept in the node info of the builder's common props
                    val commonProps = currentBuilder.f0.Z0() as j
                    // NodeInfo is created only when absent, so node info already set on the
                    // builder is kept.
                    if (commonProps.f0 == null) {
                        commonProps.f0 = NodeInfo()
                    }
                    commonProps.f0.A(handler)
                    currentBuilder.e()
                }
            }

            // Each matching collector replaces the listener set by an earlier one with the same
            // tag.
            if ("onVisible" == it.tagName) {
                if (component == null) component = builder?.b()
                val component = component as BaseComponent
                component.y0 = FlexBoxVisibleListener(it, data)
                val currentBuilder = builder
                if (currentBuilder != null) {
                    val handler = EventHandler<VisibleEvent>(
                        ComponentHolder(component),
                        -1803022739,
                        arrayOf(componentContext)
                    )
                    // visible handlers are kept in the other props, flagged as set
                    val commonProps = currentBuilder.f0.Z0() as j
                    if (commonProps.e0 == null) {
                        commonProps.e0 = j.b_2()
                    }
                    val otherProps = commonProps.e0
                    // OR keeps any flags already set. For example, 3 becomes 11, with bit 8 added
                    // for the visible handler.
                    otherProps.b0 = otherProps.b0 or 8
                    otherProps.e0 = handler
                    currentBuilder.e()
                }
            }
        }
    }

    /**
     * Stores the builder on the node, because onCallbacks attaches its handlers through it.
     */
    override fun createBuilder(c: ComponentContext): Component.ContainerBuilder<d2_2.a_2>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 36501, arrayOf(ComponentContext::class.java), Component.ContainerBuilder::class.java)
        if (result.isSupported) {
            return result.result as Component.ContainerBuilder<d2_2.a_2>?
        }
        val container = d2_2.a_2().also {
            val comp = d2_2("LithoFlexBox").also { flexBox ->
                it.f(c, 0, 0, flexBox)
                it.g0 = flexBox
            }
            // Children are stacked vertically unless something later changes the direction.
            comp.F0 = FlexDirection.COLUMN
            builder = it
        }
        return container
    }
}
