/*
 * Maps node tags to creators in a mutable HashMap; re-registering a tag replaces its creator, and
 * null creators are stored as given.
 */
package com.syronix.bridano.core

import com.syronix.bridano.core.base.IHKNodeCreator

import java.util.HashMap

class HKNodeRegistry() {
    private val mSNodeMap = HashMap<String, IHKNodeCreator?>()

    fun getNodeMap(): Map<String, IHKNodeCreator?> {
        return mSNodeMap
    }

    fun registerNode(nodeTag: String, nodeCreator: IHKNodeCreator?) {
        mSNodeMap[nodeTag] = nodeCreator
    }
}
