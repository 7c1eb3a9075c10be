/*
 * Maps template tag names to node factories; a repeated tag replaces the earlier factory.
 */
package com.syronix.bridano.core

import com.syronix.bridano.core.base.HKNodeFactory

class NodeRegistry {
	val nodes: MutableMap<String, HKNodeFactory?> = HashMap()

	fun registerNode(nodeTag: String, node: HKNodeFactory?) {
		nodes[nodeTag] = node
	}
}
