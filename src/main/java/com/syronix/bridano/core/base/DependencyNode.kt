/*
 * Runs a node's readiness callbacks only when its dependOn conditions hold. resolve and
 * resolveWith both go through resolveDependencies, which evaluates up to two ";"-separated
 * expressions. With no data it calls onAttrsReady, and with data it calls onTargetReady, passing
 * that data as the evaluation context. notifyDependents re-runs resolve on every action of the
 * first child collector whose tag matches.
 */
package com.syronix.bridano.core.base

import app.jsonpath.ExpressionEvaluator
import app.util5.ColorUtils2

/**
 * 支持 dependOn 属性的节点。
 */
abstract class DependencyNode(context: HKContext) :
    HKAbstractElement(context) {
    /**
     * 在没有数据上下文的情况下解析依赖。
     */
    fun resolve() {
        resolveDependencies(null as NodeData?)
    }

    /**
     * 附带 data 解析依赖，data 用于 evalBoolean 上下文
     */
    fun resolveWith(nodeData: NodeData?) {
        resolveDependencies(nodeData)
    }

    /**
     * 消费属性：如果 dependOn 为空或其条件成立则调用对应回调。
     * dependOn 以 ";" 分隔，最多检查前两个条件。
     * @param changedData 非 null 时调用 onTargetReady，并作为 evalBoolean 的 data 上下文
     */
    fun resolveDependencies(changedData: NodeData?) {
        val attrs: Map<String, String> = attributes
        val dependOn = attrs["dependOn"]
        if (ColorUtils2.isEmpty(dependOn)) {
            // no dependOn 视为满足，根据是否为数据变化决定调用哪个回调
            if (changedData == null) {
                onAttrsReady(attrs)
            } else {
                onTargetReady(attrs, changedData)
            }
            return
        }
        val parts =
            dependOn!!.split(";").toTypedArray()
        // A single condition fires here only when true. With three or more parts only the first
        // two are checked, so "a;b;c" fires when a and b hold.
        if (parts.size == 1
            && ExpressionEvaluator.evalBoolean(parts[0], hkContext, changedData)
        ) {
            if (changedData == null) {
                onAttrsReady(attrs)
            } else {
                onTargetReady(attrs, changedData)
            }
            return
        }
        // Both conditions must hold; && stops early, so the second expression is not evaluated
        // when the first is false.
        if (ExpressionEvaluator.evalBoolean(
                parts[0],
                hkContext,
                changedData
            ) && ExpressionEvaluator.evalBoolean(
                parts[1],
                hkContext,
                changedData
            )
        ) {
            if (changedData == null) {
                onAttrsReady(attrs)
            } else {
                onTargetReady(attrs, changedData)
            }
        }
    }

    /**
     * 当依赖全部满足时调用（属性阶段）。默认什么都不做，由子类 override。
     */
    open fun onAttrsReady(attrs: Map<String, String>) {
    }

    /**
     * 当依赖全部满足（附带 data 重解析）时调用。默认什么都不做，由子类 override。
     */
    open fun onTargetReady(
        attrs: Map<String, String>,
        nodeData: NodeData?
    ) {
    }

    /**
     * The action collectors among this node's children (onPositive, onSuccess, ...).
     */
    fun getItems(): MutableList<HkActionCollector> {
        // The result is a new list, so adding to or removing from it leaves children unchanged.
        return children.filterIsInstance<HkActionCollector>().toMutableList()
    }

    /**
     * 找到第一个 targetType 匹配的收集器，让其中所有动作重新解析依赖。
     */
    fun notifyDependents(
        targetType: String,
        callbacks: MutableList<out HkActionCollector>
    ) {

        for (collector in callbacks) {
            if (targetType == collector.tagName) {
                for (action in collector.actions) {
                    (action as DependencyNode).resolve()
                }
                // Stops after the first match, so later collectors with the same tag are not
                // notified.
                return
            }
        }
    }
}
