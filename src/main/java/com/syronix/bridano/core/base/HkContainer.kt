/*
 * Base for nodes that build a Litho component from attributes and bound JSON data. onLayout sorts
 * grandchildren into callback collectors and child nodes, and keeps one animation tag. onRender
 * then resolves per-token node data, creates the component, parses attributes, hands the collected
 * callbacks and child nodes to subclass hooks, applies the builder to the root and dispatches
 * rendering. onLayout must run before onRender for the hooks to see any entries.
 */
package com.syronix.bridano.core.base

import androidx.annotation.CallSuper
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.HiveComponent
import com.google.gson.JsonObject
import com.syronix.bridano.core.tags.AnimationTag
import render.HkActionBlock
import render.HkRenderable
import java.util.ArrayList

abstract class HkContainer<T : Component.Builder<T>>(hkContext: HKContext) : HKComponentNode(hkContext), HiveComponent {

    override val lithoComponent: Component?
        get() = component

    private var overlayItem: AnimationTag? = null
    /**
     * Created on first access without locking; both getters force creation, so even a container
     * with no entries allocates its list when onRender checks it.
     */
    private val childContainers = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HKLithoNode<*, *>>() }
    private val callbacks = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HkActionCollector>() }

    fun getCallbacks(): MutableList<HkActionCollector> {
        return callbacks.value
    }

    fun getChildContainers(): MutableList<HKLithoNode<*, *>> {
        return childContainers.value
    }

    @CallSuper
    open fun dispatchCallbacks(callbacks: List<HkActionCollector>, nodeData: NodeData) {}

    open fun applyChildContainers(childContainers: List<HKLithoNode<*, *>>, attrs: Map<String, String>) {}

    open fun onChangeOn(name: String?, attrs: Map<String, String>, nodeData: NodeData?) {}

    override fun parseAttributes(attrs: Map<String, String>, nodeData: NodeData?) {
        super.parseAttributes(attrs, nodeData)
        // "changeOn" holds a '|'-separated list of names
        val changeOn = attrs["changeOn"]
        if (changeOn != null) {
            // Splits on a literal pipe, so "a|b" calls onChangeOn twice, first with "a" and then
            // with "b".
            val changeList = Regex("\\|").split(changeOn)
            changeList.forEach {
                onChangeOn(it, attrs, nodeData)
            }
        }
    }

    final override fun onRender(
        context: ComponentContext,
        rootBuilder: Component.Builder<*>?,
        renderContext: HkRenderable.HkRenderContext?,
        fromCache: Boolean,
        jsonData: JsonObject?,
        token: Int
    ) {
        componentContext = context
        // Node data is kept per token and reused across renders with the same token; only its
        // jsonData is replaced each time.
        val nodeData = nodeInfos.getOrPut(token) { NodeData() }.apply {
            this.jsonData = jsonData
        }
        resolveWith(nodeData)
        // The component and its builder are made first, as parseAttributes sets the builder's props.
        component = createComponent(nodeData)
        val attributes = attributes
        // Attributes are read again only when the render does not come from cache; parseAttributes
        // runs either way.
        if (!fromCache) {
            readAttributes(attributes, nodeData)
        }
        parseAttributes(attributes, nodeData)
        // Callbacks are dispatched when any were collected or an animation tag was found, even if
        // the callback list is empty.
        if (getCallbacks().isNotEmpty() || overlayItem != null) {
            dispatchCallbacks(getCallbacks(), nodeData)
        }
        if (getChildContainers().size > 0) {
            applyChildContainers(getChildContainers(), attributes)
        }
        // Throws if createComponent made no builder.
        applyBuilder(this.builder!!, rootBuilder)
        dispatchRender(renderContext, this.builder!!, rootBuilder, jsonData, token)
    }

    /**
     * Only grandchildren under HkGroup, HkActionBlock or DependencyNode are collected. Entries are
     * appended to the lists.
     */
    final override fun onLayout() {
        super.onLayout()
        // Each child is matched by its first fitting type; an HkGroup and a DependencyNode both
        // contribute HkActionCollector grandchildren, and a later AnimationTag replaces an earlier
        // one.
        children.forEach {
            val child = it
            when {
                child is HkGroup -> {
                    child.children.forEach {
                        if (it is HkActionCollector) {
                            getCallbacks().add(it)
                        }
                    }
                }

                child is HkActionBlock -> {
                    child.children.forEach {
                        if (it is HKLithoNode<*, *>) {
                            getChildContainers().add(it)
                        }
                    }
                }

                child is DependencyNode -> {
                    child.children.forEach {
                        if (it is HkActionCollector) {
                            getCallbacks().add(it)
                        }
                    }
                }

                child is AnimationTag -> {
                    overlayItem = child
                }
            }
        }
    }
}
