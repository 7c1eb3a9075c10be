/*
 * Keeps a node's tag name, string attributes and child list, and carries lifecycle calls down the
 * tree. Each lifecycle step handles the children first and then calls a hook on this node: attach,
 * then onAttributes; resume, then onLayout; pause, then onUnmount2. Subclasses extend the open
 * hooks, and the lifecycle methods stay final.
 */
package com.syronix.bridano.core.base

import androidx.annotation.CallSuper

abstract class HKAbstractElement(val hkContext: HKContext) :
    HiveNode {
    /**
     * Written by setKey and setNodeName, and read by getTagName and getNodeName; it stays null
     * until one of the setters runs.
     */
    private var tagName: String? = null
    var parent: ComponentNode? = null
        private set
    /**
     * setStyle and setProperty write here, so a repeated key keeps only its last value; onCreate2
     * passes the whole map to onAttributes.
     */
    val attributes: MutableMap<String, String> = HashMap()

    @JvmField
    protected val children = ArrayList<ComponentNode>()
    final override fun getTagName(): String? {
        return tagName
    }

    final override fun setKey(key: String?) {
        this.tagName = key
    }

    @CallSuper
    final override fun onCreate2() {
        // Null entries are skipped. Every child is attached before this node's onAttributes runs.
        for (child in children) {
            (child ?: continue).onAttached()
        }
        onAttributes(attributes)
    }

    final override fun setStyle(key: String, value: String) {
        attributes.put(key, value)
    }

    @CallSuper
    final override fun onMount() {
        // onLayout runs only after every non-null child has been resumed.
        for (child in children) {
            (child ?: continue).onResume2()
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
        // Children are paused before this node's own onUnmount2 hook.
        for (child in children) {
            (child ?: continue).onPause2()
        }
        onUnmount2()
    }

    final override fun addChild(child: HiveNode) {
        children.add(child)
    }

    final override fun removeChild(parent2: HiveNode?) {
        parent = parent2
    }

    final override fun getChildren(): ArrayList<ComponentNode> {
        return children
    }

    override fun release() {}

    // The ComponentNode names of the same steps, so the parser and the core drive every node alike.
    final override fun setProperty(key: String, value: String) = setStyle(key, value)

    final override fun setNodeName(nodeName: String?) = setKey(nodeName)

    final override fun getNodeName(): String? = tagName

    final override fun addChild(child: ComponentNode) {
        children.add(child)
    }

    final override fun removeChild(child: ComponentNode?) {
        parent = child
    }

    final override fun onAttached() = onCreate2()

    final override fun onResume2() = onMount()

    final override fun onPause2() = onUnmount()

    final override fun onDetached() = release()

    @CallSuper
    open fun onAttributes(attrs: Map<String, String>) {}
}
