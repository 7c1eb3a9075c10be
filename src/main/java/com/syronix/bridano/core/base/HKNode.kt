/*
 * Holds a tree of nodes with string attributes and runs three passes over it, each depth-first and
 * post-order, where every child finishes a pass before the node's own hook runs. Subclasses act on
 * the collected attributes and children through onParserAttribute, onParserNode and
 * onParserNodeFinished.
 */
package com.syronix.bridano.core.base

import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import hive.action.BridaNo

abstract class HKNode(val hkContext: HKContext) : HKNode2 {

    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val attrs = mutableMapOf<String, String>()

    /**
     * Returned as is by children, so callers can change this list directly.
     */
    private val mChildren = mutableListOf<HKNode2>()

    override var tagName: String? = null

    override var parent: HKNode2? = null

    override fun addChild(child: HKNode2) {
        // Only appends, so duplicates are kept, and the child's parent is left unchanged.
        mChildren.add(child)
    }

    override val children: MutableList<HKNode2>
        get() = mChildren

    override fun putAttr(key: String, value: String) {
        // A repeated key overwrites the earlier value.
        attrs[key] = value
    }

    override fun release() {
    }

    @CallSuper
    override fun parserAttribute() {
        // Children run first, so this node's hook sees a subtree that has already read its
        // attributes.
        children.forEach {
            it.parserAttribute()
        }
        onParserAttribute(attrs)
    }

    @CallSuper
    override fun parserNode() {
        children.forEach {
            it.parserNode()
        }
        onParserNode()
    }

    @CallSuper
    override fun finishParserNode() {
        children.forEach {
            it.finishParserNode()
        }
        onParserNodeFinished()
    }

    @CallSuper
    open fun onParserAttribute(attrs: Map<String, String>) {
    }

    @CallSuper
    open fun onParserNode() {
    }

    @CallSuper
    open fun onParserNodeFinished() {
    }

    // Reports a parser data failure to the monitor registered for this context's access key.
    private fun reportParserDataFail() {
        val accessKey = hkContext.name
        BridaNo.getWrapper(accessKey ?: "").getMonitor().createRecord(
                1
                , hkContext.templateId ?: ""
                , "tech_trace_parser_data_fail"
        ).report()
    }

}
