/*
 * Builds a CountdownSpec component from a node's "desc" and "finishTime" attributes, each
 * evaluated against the shared HKContext and the node's data. The builder comes from a patch if
 * one handles create, and otherwise it is built by hand with style values 0, 0. Each prop is then
 * written directly and its required-prop bit marked, unless a patch handles that setter. The built
 * component is kept in both the builder and component properties. The Factory creates these nodes,
 * and a patch can supply them instead.
 */
package com.syronix.bridano.core.litho

import app.bridano.view.CountdownSpec
import app.jsonpath.ExpressionEvaluator
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HkContainer
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory

class TaskComponent(hkContext: HKContext) : HkContainer<CountdownSpec.Builder>(hkContext) {

    override fun createComponent(nodeData: NodeData): Component? {
        val result = PatchProxy.proxy(arrayOf<Any?>(nodeData), this, changeQuickRedirect, false, 36498, arrayOf<Class<*>>(NodeData::class.java), Component::class.java)
        if (result.isSupported) return result.result as Component?
        var builder: CountdownSpec.Builder
        val createResult = PatchProxy.proxy(arrayOf<Any?>(componentContext), null, CountdownSpec.changeQuickRedirect, true, 36580, arrayOf<Class<*>>(ComponentContext::class.java), CountdownSpec.Builder::class.java)
        if (createResult.isSupported) {
            builder = createResult.result as CountdownSpec.Builder
        } else {
            // When no patch handles the one-argument create, the three-argument form is offered
            // before the builder is constructed directly.
            val styledResult = PatchProxy.proxy(arrayOf<Any?>(componentContext, 0, 0), null, CountdownSpec.changeQuickRedirect, true, 36581, arrayOf<Class<*>>(ComponentContext::class.java, Integer.TYPE, Integer.TYPE), CountdownSpec.Builder::class.java)
            if (styledResult.isSupported) {
                builder = styledResult.result as CountdownSpec.Builder
            } else {
                builder = CountdownSpec.Builder(componentContext, 0, 0, CountdownSpec())
            }
        }
        // An absent "desc" attribute reaches evalString as null.
        val desc = ExpressionEvaluator.evalString(attributes["desc"] as String?, hkContext, nodeData)
        val descResult = PatchProxy.proxy(arrayOf<Any?>(desc), builder, CountdownSpec.Builder.changeQuickRedirect, false, 36584, arrayOf<Class<*>>(String::class.java), CountdownSpec.Builder::class.java)
        if (descResult.isSupported) {
            builder = descResult.result as CountdownSpec.Builder
        } else {
            builder.component.desc = desc
            // Bit 0 marks desc as set. Litho builders check their required props when build()
            // runs, so both bits must be set before that call.
            builder.requiredProps.set(0)
        }
        val finishTime = ExpressionEvaluator.evalString(attributes["finishTime"] as String?, hkContext, nodeData)
        val finishTimeResult = PatchProxy.proxy(arrayOf<Any?>(finishTime), builder, CountdownSpec.Builder.changeQuickRedirect, false, 36585, arrayOf<Class<*>>(String::class.java), CountdownSpec.Builder::class.java)
        if (finishTimeResult.isSupported) {
            builder = finishTimeResult.result as CountdownSpec.Builder
        } else {
            builder.component.finishTime = finishTime
            // Bit 1 marks finishTime as set. The value stays the evaluated string, so no time is
            // parsed here.
            builder.requiredProps.set(1)
        }
        // Both the builder and the built component are stored on this node before the component is
        // returned.
        this.builder = builder
        component = builder.build()
        return component

    }

    class Factory : NodeFactory {
        /**
         * Creates a TaskComponent for a context. A patch can supply the node itself or the
         * instance in its place.
         */
        override fun createNode(hkContext: HKContext): HiveNode? {
            val result = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36500, arrayOf<Class<*>>(HKContext::class.java), HiveNode::class.java)
            if (result.isSupported) return result.result as HiveNode?
            val nodeResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36499, arrayOf<Class<*>>(HKContext::class.java), TaskComponent::class.java)
            return if (nodeResult.isSupported) nodeResult.result as TaskComponent? else TaskComponent(hkContext)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
