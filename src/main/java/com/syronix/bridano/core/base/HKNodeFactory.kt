/*
 * Builds a ComponentNode for a given HKContext, leaving the concrete node type to implementations.
 */
package com.syronix.bridano.core.base

/**
 * 节点工厂，用于创建节点实例。
 */
interface HKNodeFactory {

    fun create(context: HKContext): ComponentNode
}
