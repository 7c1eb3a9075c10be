/*
 * Forwards a render pass unchanged to each direct child that is HkRenderable, in child order,
 * passing the same context, builder, data and token.
 */
package com.syronix.bridano.core.base

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject
import render.HkRenderable

abstract class HkRenderDispatcher(hkContext: HKContext) : HKAbstractElement(hkContext), HkRenderable {

    override fun onRender(
        context: ComponentContext,
        rootBuilder: Component.Builder<*>?,
        renderContext: HkRenderable.HkRenderContext?,
        fromCache: Boolean,
        jsonData: JsonObject?,
        token: Int
    ) {
        children.forEach {
            // Children that are not HkRenderable are skipped, and renderables nested below them
            // are not reached from here.
            if (it is HkRenderable) {
                it.onRender(
                    context,
                    rootBuilder,
                    renderContext,
                    fromCache,
                    jsonData,
                    token
                )
            }
        }
    }
}
