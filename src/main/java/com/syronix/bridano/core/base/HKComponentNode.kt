package com.syronix.bridano.core.base

import android.view.Gravity
import app.jsonpath.ExpressionEvaluator
import app.util5.ColorUtils2
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.yoga.YogaEdge
import com.google.gson.JsonObject
import com.syronix.bridano.core.utils.SizeUtils
import render.HkRenderable

/**
 * A template node that renders into Litho: it keeps its context, builder and component, reads the
 * common layout attributes (size, margin, padding, background, radius, gravity, visibleOn and the
 * flex ones) and applies them to its builder before attaching it to the parent's.
 */
abstract class HKComponentNode(hkContext: HKContext) : DependencyNode(hkContext), HkRenderable {
    var componentContext: ComponentContext? = null
    var builder: Component.Builder<*>? = null
    var rootBuilder: Component.Builder<*>? = null
    var component: Component? = null

    /**
     * The bound data of each item index this node rendered.
     */
    val nodeInfos = HashMap<Int, NodeData>()

    var width: String? = null
    var height: String? = null
    var margin: String? = null
    var padding: String? = null
    var backgroundColor: String? = null
    var wrap: String? = null
    var justifyContent: String? = null
    var alignItems: String? = null
    var alignSelf: String? = null
    var flexGrow = 0f
    var flexShrink = 1f
    var cornerRadius = 0
    var gravity = 0

    /**
     * 1 shown, 0 transparent, -1 nothing built, as the text and image components read it.
     */
    var visibility = 1

    /**
     * Drops the builder and component of the item rendered before, so a node that serves every
     * item of a list builds each one afresh.
     */
    fun reset() {
        builder = null
        component = null
    }

    /**
     * Builds this node's component for one item; the builder it makes is kept in builder.
     */
    open fun createComponent(data: NodeData): Component? {
        return null
    }

    /**
     * Reads the attributes that do not depend on the item's data.
     */
    open fun readAttributes(attrs: Map<String, String>, nodeData: NodeData?) {
        width = attrs["width"]
        height = attrs["height"]
        margin = attrs["margin"]
        padding = attrs["padding"]
        backgroundColor = attrs["backgroundColor"]
        wrap = attrs["flex-wrap"]
        justifyContent = attrs["justify-content"]
        alignItems = attrs["align-items"]
        alignSelf = attrs["align-self"]
        attrs["flex-grow"]?.toFloatOrNull()?.let { flexGrow = it }
        attrs["flex-shrink"]?.toFloatOrNull()?.let { flexShrink = it }
        cornerRadius = SizeUtils.parseSize(hkContext, attrs["radius"], 0)
        gravity = 0
        attrs["gravity"]?.split("|")?.forEach { gravity = gravity or (GRAVITY[it.trim()] ?: 0) }
    }

    /**
     * Reads the attributes evaluated against the item's data: visibleOn gives the visibility.
     */
    open fun parseAttributes(attrs: Map<String, String>, nodeData: NodeData?) {
        val visibleOn = attrs["visibleOn"] ?: return
        visibility = when (ExpressionEvaluator.evalString(visibleOn, hkContext, nodeData)?.trim()) {
            "0" -> 0
            "-1" -> -1
            else -> 1
        }
    }

    open fun applyStyles(builder: Component.Builder<*>) {
        width?.let { w ->
            if (w.endsWith("%")) w.dropLast(1).toFloatOrNull()?.let { builder.widthPercent(it) }
            else builder.widthPx(SizeUtils.parseSize(hkContext, w, 0))
        }
        height?.let { h ->
            if (h.endsWith("%")) h.dropLast(1).toFloatOrNull()?.let { builder.heightPercent(it) }
            else builder.heightPx(SizeUtils.parseSize(hkContext, h, 0))
        }
        margin?.let { builder.marginPx(YogaEdge.ALL, SizeUtils.parseSize(hkContext, it, 0)) }
        padding?.let { builder.paddingPx(YogaEdge.ALL, SizeUtils.parseSize(hkContext, it, 0)) }
        backgroundColor?.let {
            if (ColorUtils2.isHexColor(it)) builder.backgroundColor(ColorUtils2.parseColor(builder, it))
        }
        if (flexGrow != 0f) builder.flexGrow(flexGrow)
        if (flexShrink != 1f) builder.flexShrink(flexShrink)
        if (visibility == 0) builder.alpha(0f)
    }

    /**
     * Adds the child builder to a container parent; a parent that is no container takes nothing.
     */
    fun attachBuilder(child: Component.Builder<*>?, parent: Component.Builder<*>?) {
        if (child != null && parent is Component.ContainerBuilder<*>) {
            parent.child(child)
        }
    }

    fun applyBuilder(child: Component.Builder<*>, parent: Component.Builder<*>?) {
        applyStyles(child)
        attachBuilder(child, parent)
    }

    /**
     * Applies this node's styles to the builder it made for this render.
     */
    fun bindRender(from: HkRenderable.HkRenderContext?, builder: Component.Builder<*>?, parent: Component.Builder<*>?) {
        builder?.let { applyStyles(it) }
    }

    /**
     * Renders the renderable children into this node's builder.
     */
    open fun dispatchRender(
        renderContext: HkRenderable.HkRenderContext?, builder: Component.Builder<*>, parent: Component.Builder<*>?,
        jsonData: JsonObject?, token: Int
    ) {
        val context = componentContext ?: return
        children.forEach {
            if (it is HkRenderable) {
                it.onRender(context, builder, HkRenderable.NODE_TYPE.NODE_TYPE_NORMAL, false, jsonData, token)
            }
        }
    }

    companion object {
        private val GRAVITY = mapOf(
            "left" to Gravity.LEFT,
            "right" to Gravity.RIGHT,
            "top" to Gravity.TOP,
            "bottom" to Gravity.BOTTOM,
            "center" to Gravity.CENTER,
            "center_vertical" to Gravity.CENTER_VERTICAL,
            "center_horizontal" to Gravity.CENTER_HORIZONTAL
        )
    }
}
