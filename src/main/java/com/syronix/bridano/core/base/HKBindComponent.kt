/*
 * Groups render nodes without building anything of its own. Unless PatchProxy reports the call as
 * handled, bindView passes its exact arguments, unchanged, to each child that implements
 * IHKComponentRender, in child order.
 */
package com.syronix.bridano.core.base

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.render.IHKComponentRender

abstract class HKBindComponent(hkContext: HKContext) : HKNode(hkContext), IHKComponentRender {

    override fun bindView(
        c: ComponentContext,
        builder: Component.Builder<*>?,
        nodeType: IHKComponentRender.NodeType?,
        bindAttrOnly: Boolean,
        data: JsonObject?,
        position: Int
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(c, builder, nodeType, (if (bindAttrOnly) 1 else 0).toByte(), data, position),
            this,
            changeQuickRedirect,
            false,
            29068,
            arrayOf(
                ComponentContext::class.java,
                Component.Builder::class.java,
                IHKComponentRender.NodeType::class.java,
                Boolean::class.javaPrimitiveType,
                JsonObject::class.java,
                Integer.TYPE
            ),
            Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        // Children that are not IHKComponentRender are skipped. Every render child receives the
        // same parent builder, data and position, so they all bind side by side under one parent.
        children.forEach {
            if (it is IHKComponentRender) it.bindView(
                c,
                builder,
                nodeType,
                bindAttrOnly,
                data,
                position
            )
        }
    }

    companion object {
        /**
         * Shared by all instances and read on every bindView call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
