/*
 * Builds an image node as a GlideImageComponent wrapped in a Litho Wrapper. createComponent sets
 * up the image builder with the evaluated src and a placeholder, then stores the builder and
 * stores the wrapper as component. parseAttributes and dispatchCallbacks read those fields back,
 * so they expect createComponent to have run. readAttributes evaluates scaleType, which
 * parseAttributes then applies together with the corner radius. The nested Factory makes a new
 * ImageComponent for each node.
 */
package com.syronix.bridano.core.litho

import androidx.core.content.ContextCompat
import com.facebook.litho.BaseComponent
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Wrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.litho.event.HKHasEventDispatcher
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.HkContainer
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import app.jsonpath.ExpressionEvaluator
import java.util.HashMap

class ImageComponent(hkContext: HKContext) : HkContainer<GlideImageComponent.GlideImageBuilder>(hkContext) {
    /**
     * Holds the evaluated scaleType expression and stays null until readAttributes runs.
     */
    private var scaleType: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseAttributes(attrs: Map<String, String>, data: NodeData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(attrs, data), this, changeQuickRedirect, false, 36509, arrayOf(MutableMap::class.java, NodeData::class.java), Void.TYPE).isSupported) return
        super.parseAttributes(attrs, data)
        // The builder must already hold the image builder set in createComponent, otherwise this
        // cast fails.
        val comp = (builder as GlideImageComponent.GlideImageBuilder).component
        if (!scaleType.isNullOrEmpty()) {
            // Only "crop" enables center crop, while "inside" and any other non-empty value fall
            // back to fit center, so "fill" gives fitCenter = true. A null or empty value leaves
            // both flags untouched.
            when (scaleType) {
                "crop" -> comp.centerCrop = true
                "inside" -> comp.fitCenter = true
                else -> comp.fitCenter = true
            }
        }
        // A radius of zero or below is not written to the component.
        if (cornerRadius > 0) {
            comp.cornerRadius = cornerRadius
        }
    }

    override fun createComponent(data: NodeData): Component? {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 36507, arrayOf(NodeData::class.java), Component::class.java)
        if (result.isSupported) {
            return result.result as Component?
        }
        val context = componentContext
        var imageBuilder: GlideImageComponent.GlideImageBuilder
        // Two patch hooks on GlideImageComponent's static creators are tried in turn. Only when
        // neither is installed is the builder constructed directly from the context with 0, 0 and
        // a fresh GlideImageComponent.
        val createResult = PatchProxy.proxy(arrayOf<Any?>(context), null, GlideImageComponent.changeQuickRedirect, true, 36462, arrayOf(ComponentContext::class.java), GlideImageComponent.GlideImageBuilder::class.java)
        if (createResult.isSupported) {
            imageBuilder = createResult.result as GlideImageComponent.GlideImageBuilder
        } else {
            val createStyledResult = PatchProxy.proxy(arrayOf<Any?>(context, 0, 0), null, GlideImageComponent.changeQuickRedirect, true, 36463, arrayOf(ComponentContext::class.java, Integer.TYPE, Integer.TYPE), GlideImageComponent.GlideImageBuilder::class.java)
            if (createStyledResult.isSupported) {
                imageBuilder = createStyledResult.result as GlideImageComponent.GlideImageBuilder
            } else {
                imageBuilder = GlideImageComponent.GlideImageBuilder(context, 0, 0, GlideImageComponent())
            }
        }
        // src is evaluated as an expression against hkContext and the node data, and a missing
        // attribute passes null to the evaluator.
        val src = ExpressionEvaluator.evalString(attributes["src"], hkContext, data)
        imageBuilder.component.imageUrl = src
        // placeholder drawable resource
        val placeholderResult = PatchProxy.proxy(arrayOf<Any?>(2131231663), imageBuilder, GlideImageComponent.GlideImageBuilder.changeQuickRedirect, false, 36475, arrayOf(Integer.TYPE), GlideImageComponent.GlideImageBuilder::class.java)
        if (placeholderResult.isSupported) {
            imageBuilder = placeholderResult.result as GlideImageComponent.GlideImageBuilder
        } else {
            // The placeholder is loaded through the builder's Android context, which must be
            // non-null or the !! throws.
            imageBuilder.component.placeholder = ContextCompat.getDrawable(imageBuilder.context!!.androidContext, 2131231663)
        }
        builder = imageBuilder

        // wraps the built image in a component with a single required child
        val wrapper = Wrapper.create(componentContext!!).delegate(builder?.build()).build()
        // The wrapper, not the image itself, becomes component, so the listeners added in
        // dispatchCallbacks attach to the wrapper.
        component = wrapper
        return component
    }

    override fun readAttributes(attrs: Map<String, String>, data: NodeData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(attrs, data), this, changeQuickRedirect, false, 36508, arrayOf(MutableMap::class.java, NodeData::class.java), Void.TYPE).isSupported) return
        super.readAttributes(attrs, data)
        // The cast requires the caller to pass a HashMap, and any other Map implementation throws
        // ClassCastException here.
        val attrMap = attrs as HashMap<String, String>
        scaleType = ExpressionEvaluator.evalString(attrMap["scaleType"], hkContext, data)
        ExpressionEvaluator.evalString(attrMap["srcType"], hkContext, data)
    }

    override fun dispatchCallbacks(callbacks: List<HkActionCollector>, data: NodeData) {
        if (PatchProxy.proxy(arrayOf<Any?>(callbacks, data), this, changeQuickRedirect, false, 36510, arrayOf(MutableList::class.java, NodeData::class.java), Void.TYPE).isSupported) return
        super.dispatchCallbacks(callbacks, data)
        callbacks.forEach {
            // Only onClick callbacks get a listener here. Unlike in FlexBoxComponent, the
            // component is not built on demand, so createComponent must already have set it.
            if ("onClick" == it.tagName) {
                val component = component as BaseComponent
                component.a(ImageClickListener(it, data))
                val currentBuilder = builder
                if (currentBuilder != null) {
                    val handler = EventHandler<ClickEvent>(HKHasEventDispatcher(component), -1755229903, arrayOf(componentContext))
                    currentBuilder.clickHandler(handler)
                }
            }
        }
    }

    /**
     * Creates one ImageComponent per call after consulting two patch hooks, the second of which is
     * typed to return ImageComponent directly.
     */
    class Factory : NodeFactory {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun createNode(hkContext: HKContext): HiveNode {
            val result = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36512, arrayOf(HKContext::class.java), HiveNode::class.java)
            if (result.isSupported) {
                return result.result as HiveNode
            }
            val nodeResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36511, arrayOf(HKContext::class.java), ImageComponent::class.java)
            if (nodeResult.isSupported) {
                return nodeResult.result as ImageComponent
            }
            return ImageComponent(hkContext)
        }
    }
}
