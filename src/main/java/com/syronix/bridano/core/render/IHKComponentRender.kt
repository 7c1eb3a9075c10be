/*
 * Declares how a node binds itself into a Litho builder, exposes its attributes and its parent,
 * and classifies itself as a normal, root or adapter node.
 */
package com.syronix.bridano.core.render

import androidx.annotation.RestrictTo
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKNode2

interface IHKComponentRender : HKNode2 {

    fun bindView(
        componentContext: ComponentContext,
        builder: Component.Builder<*>?,
        nodeType: NodeType? = NodeType.NODE_TYPE_NORMAL,
        bindAttrOnly: Boolean = false,
        data: JsonObject? = null,
        position: Int = -1
    )

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getAttrs(): Map<String, String>

    fun getParent(): HKNode2

    /**
     * Each constant carries a distinct integer code, from 1 to 3.
     */
    enum class NodeType(var nodeType: Int) {
        NODE_TYPE_NORMAL(0x01),
        NODE_TYPE_ROOT(0x02),
        NODE_TYPE_ADAPTER(0x03);
    }
}
