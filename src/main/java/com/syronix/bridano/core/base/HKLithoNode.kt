/*
 * Builds a Litho container component for one node and renders its subtree into it. onRender takes
 * one of three paths by render context. Root keeps a root builder and builds the component from
 * it. Normal creates a builder and attaches it to the parent builder. Adapter builds the component
 * directly. Every path first fetches the NodeData for the index, stores the model in it, and
 * applies attributes through applyNodeInfo. HkRenderable children then render into this node's
 * builder. applyStyles turns flex attribute strings into Yoga values on flexbox builders.
 */
package com.syronix.bridano.core.base

import androidx.annotation.CallSuper
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoFlexBox
import com.google.gson.JsonObject
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaFlexDirection
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaWrap
import render.HkRenderable
import render.HkRenderable.NODE_TYPE.NODE_TYPE_ADAPTER
import render.HkRenderable.NODE_TYPE.NODE_TYPE_NORMAL
import render.HkRenderable.NODE_TYPE.NODE_TYPE_ROOT

/**
 * Litho node
 */
abstract class HKLithoNode<T : Component.ContainerBuilder<T>, C : Component>(hkContext: HKContext) :
    HKComponentNode(hkContext) {
    var flexDirection: String? = null
        protected set
    private lateinit var attrs: Map<String, String>
    /**
     * onLayout fills this list, and applyNodeInfo passes it to onCallbacks only when it is not
     * empty.
     */
    val callbacks = ArrayList<HkActionCollector>()
    final override fun onRender(
        componentContext: ComponentContext, parent: Component.Builder<*>?,
        from: HkRenderable.HkRenderContext?, reuse: Boolean, model: JsonObject?, index: Int
    ) {
        // Set before the branch, so it is stored even when from matches none of the three render
        // types.
        this.componentContext = componentContext
        if (NODE_TYPE_ROOT == from) {
            val nodeData: NodeData = getNodeInfo(index)
            nodeData.jsonData = model
            val newBuilder = createBuilder(componentContext)
            // A null builder keeps the previous root builder
            if (newBuilder != null) {
                builder = newBuilder
                rootBuilder = newBuilder
            }
            component = rootBuilder?.build()
            applyNodeInfo(nodeData, reuse)
            bindRender(from, builder, parent)
        } else if (NODE_TYPE_NORMAL == from) {
            val nodeData: NodeData = getNodeInfo(index)
            nodeData.jsonData = model
            // The builder is replaced even when createBuilder returns null; unlike the root path,
            // no earlier builder is kept.
            builder = createBuilder(componentContext)
            applyNodeInfo(nodeData, reuse)
            attachBuilder(builder, parent)
            bindRender(from, builder, parent)
        } else if (NODE_TYPE_ADAPTER == from) {
            val nodeData: NodeData = getNodeInfo(index)
            nodeData.jsonData = model
            builder = createBuilder(componentContext)
            applyNodeInfo(nodeData, reuse)
            // The adapter path builds the component itself and skips attachBuilder and bindRender.
            component = builder?.build()
        }
        // Each child gets this node's builder as its parent, with the same model, reuse flag and
        // index, and always renders as NODE_TYPE_NORMAL, whatever this node's own type. Children
        // that are not HkRenderable are skipped.
        for (child in children) {
            if (child is HkRenderable) {
                child
                    .onRender(
                        componentContext, builder, NODE_TYPE_NORMAL,
                        reuse, model, index
                    )
            }
        }
    }

    /**
     * A null result has different effects: the root path keeps its previous builder, and the
     * normal and adapter paths keep null.
     */
    abstract fun createBuilder(c: ComponentContext): Component.ContainerBuilder<*>?

    // Gathers the callbacks declared inside child groups
    final override fun onLayout() {
        super.onLayout()
        // Appends without clearing, so each call adds the callbacks again. Any group child that is
        // not an action collector throws ClassCastException.
        for (g in children) {
            if (g is HkGroup) {
                for (child in g.getChildren()) {
                    callbacks.add(child as HkActionCollector)
                }
            }
        }
    }

    /**
     * The superclass styles are applied first. Flex values are applied only to a
     * LithoFlexBox.Builder. A string no branch matches leaves that property untouched. For
     * example, "row-reverse" gives ROW_REVERSE, while "rows" makes no call.
     */
    final override fun applyStyles(builder: Component.Builder<*>) {
        super.applyStyles(builder)
        if (builder is LithoFlexBox.Builder) {
            if (flexDirection != null) {
                when (flexDirection) {
                    "row-reverse" -> {
                        builder.flexDirection(YogaFlexDirection.ROW_REVERSE)
                    }

                    "column" -> {
                        builder.flexDirection(YogaFlexDirection.COLUMN)
                    }

                    "row" -> {
                        builder.flexDirection(YogaFlexDirection.ROW)
                    }

                    "column-reverse" -> {
                        builder.flexDirection(YogaFlexDirection.COLUMN_REVERSE)
                    }
                }
            }
            if (wrap != null) {
                when (wrap) {
                    "nowrap" -> {
                        builder.wrap(YogaWrap.NO_WRAP)
                    }

                    "wrap" -> {
                        builder.wrap(YogaWrap.WRAP)
                    }

                    "wrap-reverse" -> {
                        builder.wrap(YogaWrap.WRAP_REVERSE)
                    }
                }
            }
            if (justifyContent != null) {
                when (justifyContent) {
                    "center" -> builder.justifyContent(YogaJustify.CENTER)
                    "flex-start" -> builder.justifyContent(YogaJustify.FLEX_START)
                    "space-between" -> builder.justifyContent(YogaJustify.SPACE_BETWEEN)
                    "flex-end" -> builder.justifyContent(YogaJustify.FLEX_END)
                    "space-around" -> builder.justifyContent(YogaJustify.SPACE_AROUND)
                    "space-evenly" -> builder.justifyContent(YogaJustify.SPACE_EVENLY)
                }
            }
            if (alignItems != null) {
                when (alignItems) {
                    "stretch" -> {
                        builder.alignItems(YogaAlign.STRETCH)
                    }

                    "baseline" -> {
                        builder.alignItems(YogaAlign.BASELINE)
                    }

                    "center" -> {
                        builder.alignItems(YogaAlign.CENTER)
                    }

                    "flex-start" -> {
                        builder.alignItems(YogaAlign.FLEX_START)
                    }

                    "flex-end" -> {
                        builder.alignItems(YogaAlign.FLEX_END)
                    }
                }
            }
            // There is no null check here, but a null alignSelf matches no branch, so the builder
            // is left unchanged.
            when (alignSelf) {
                "stretch" -> builder.alignSelf(YogaAlign.STRETCH)
                "center" -> builder.alignSelf(YogaAlign.CENTER)
                "flex-start" -> builder.alignSelf(YogaAlign.FLEX_START)
                "space-between" -> builder.alignSelf(YogaAlign.SPACE_BETWEEN)
                "flex-end" -> builder.alignSelf(YogaAlign.FLEX_END)
                "space-around" -> builder.alignSelf(YogaAlign.SPACE_AROUND)
            }
        }
    }

    final override fun readAttributes(attrs: Map<String, String>, nodeData: NodeData?) {
        super.readAttributes(attrs, nodeData)
        // A missing key sets flexDirection to null, so a later read clears a value read before.
        flexDirection = attrs["flex-direction"]
    }

    fun applyNodeInfo(nodeData: NodeData, reuse: Boolean) {
        val attrs = attributes
        // nodeData has bind data
        if (!reuse) {
            // When reuse is true, fields read on an earlier render, such as flexDirection, keep
            // their values; parseAttributes still runs every time.
            readAttributes(attrs, nodeData)
        }
        parseAttributes(attrs, nodeData)
        if (!callbacks.isEmpty()) {
            onCallbacks(callbacks, nodeData)
        }
    }

    fun setAttrs(attrs: Map<String, String>) {
        this.attrs = attrs
    }

    /**
     * Creates NodeData lazily for each index. A first call with index 3 stores a new object, and
     * later calls with 3 return that same object, so each render overwrites its jsonData.
     */
    fun getNodeInfo(index: Int): NodeData {
        var info = nodeInfos[index]
        if (info == null) {
            info = NodeData()
            nodeInfos[index] = info
        }
        return info
    }

    /**
     * Empty by default; it is called only when at least one callback was collected.
     */
    @CallSuper
    open fun onCallbacks(callbacks: List<HkActionCollector>, nodeData: NodeData) {
    }
}
