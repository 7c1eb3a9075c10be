/*
 * Base node that keeps a name, string properties and an ordered child list, and runs lifecycle
 * callbacks depth-first. onAttached, onResume2 and onPause2 each visit the children before this
 * node's own hook, so subclasses override applyAttributes, onStart and onStop rather than the
 * traversal.
 */
package com.syronix.bridano.core.base

/**
 * 组件通用抽象节点类
 */
abstract class HKBaseNode(val hkContext: HKContext) : ComponentNode {

    /**
     * 节点ID
     */
    private var nodeId: String? = null

    /**
     * 父节点
     */
    private var parent: ComponentNode? = null

    /**
     * 当前节点属性
     */
    private val attrs: MutableMap<String, String> = HashMap()

    /**
     * 子节点
     */
    private val children: MutableList<ComponentNode> = mutableListOf()

    override fun getNodeName(): String? {
        return nodeId
    }

    override fun setNodeName(name: String?) {
        nodeId = name
    }

    open fun getAttrs(): Map<String, String> {
        return attrs
    }

    /**
     * A later call with the same key replaces the earlier value, and applyAttributes only sees it
     * at the next onAttached.
     */
    override fun setProperty(key: String, value: String) {
        attrs[key] = value
    }

    /**
     * Duplicates are not checked, so a child added twice receives every lifecycle call twice.
     */
    override fun addChild(child: ComponentNode) {
        children.add(child)
    }

    /**
     * Sets the parent, as HKAbstractElement does under this name.
     */
    override fun removeChild(node: ComponentNode?) {
        parent = node
    }

    override fun getChildren(): List<ComponentNode> {
        return children
    }

    /**
     * Children are attached first, so this node's applyAttributes runs after theirs.
     */
    override fun onAttached() {
        // 先处理子节点
        getChildren().forEach { it.onAttached() }
        applyAttributes(getAttrs())
    }

    /**
     * Children start before this node's onStart runs; onPause2 below follows the same order before
     * onStop.
     */
    override fun onResume2() {
        getChildren().forEach { it.onResume2() }
        onStart()
    }

    override fun onPause2() {
        getChildren().forEach { it.onPause2() }
        onStop()
    }

    override fun onDetached() {

    }

    open fun applyAttributes(attrs: Map<String, String>) {
    }

    open fun onStart() {

    }

    open fun onStop() {

    }
}
