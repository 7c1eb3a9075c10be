/*
 * Forwards a render call, with all its arguments unchanged, to each direct child that is itself a
 * Renderer, in child order. It builds no component of its own, and children that are not Renderers
 * are skipped.
 */
package com.syronix.bridano.core.base

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject
import com.syronix.bridano.core.render.Renderer

abstract class RenderContainer(
    hkContext: HKContext
) : HKBaseNode(hkContext), Renderer {
    override fun render(c: ComponentContext, builder: Component.Builder<*>?, nodeType: Renderer.NodeType?,
                        isUpdate: Boolean, jsonData: JsonObject?, modelIndex: Int) {
        children.forEach {
            if (it is Renderer) {
                it.render(c, builder, nodeType, isUpdate, jsonData, modelIndex)
            }
        }
    }
}
