package com.syronix.bridano.core.base

import androidx.annotation.CallSuper

abstract class HKAbstractElement(protected val hkContext: HKContext) :
    HiveNode {
    private var tagName: String? = null
    var parent: HiveNode? = null
        private set
    protected val attributes: MutableMap<String, String> = HashMap()

    @JvmField
    protected val children = ArrayList<HiveNode>()
    final override fun getTagName(): String? {
        return tagName
    }

    final override fun setKey(key: String?) {
        this.tagName = key
    }

    /**
     * Post-order: children are created before this element applies its own attributes.
     */
    @CallSuper
    final override fun onCreate2() {
        for (child in children) {
            (child ?: continue).onCreate2()
        }
        onAttributes(attributes)
    }

    /**
     * Styles share the attributes map, so a repeated key keeps the last value.
     */
    final override fun setStyle(key: String, value: String) {
        attributes.put(key, value)
    }

    @CallSuper
    final override fun onMount() {
        // Children mount first, so onLayout runs with the whole subtree mounted.
        for (child in children) {
            (child ?: continue).onMount()
        }
        onLayout()
    }

    @CallSuper
    open fun onLayout() {
    }

    @CallSuper
    open fun onUnmount2() {}

    @CallSuper
    final override fun onUnmount() {
        // Children unmount before this element's onUnmount2.
        for (child in children) {
            (child ?: continue).onUnmount()
        }
        onUnmount2()
    }

    final override fun addChild(child: HiveNode) {
        children.add(child)
    }

    final override fun removeChild(parent2: HiveNode?) {
        parent = parent2
    }

    final override fun getChildren(): ArrayList<HiveNode> {
        return children
    }

    override fun release() {}

    @CallSuper
    open fun onAttributes(attrs: Map<String, String>) {}
}
