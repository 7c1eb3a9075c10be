package com.syronix.bridano.core.action

import app.jsonpath.ExpressionEvaluator
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import hive.action.BridaNo
import hive.action.StorageAction as Storage

/**
 * Action node that stores "value", evaluated against the bound data, under "key" in the access
 * key's storage. The storage is picked as the other actions pick theirs: primary provider, then
 * fallback provider, then the empty one.
 */
class StorageAction(hkContext: HKContext) : DependencyNode(hkContext) {

    override fun onAttrsReady(attrs: Map<String, String>) {
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, nodeData: NodeData?) {
        val key = attrs["key"] ?: return
        val value = ExpressionEvaluator.evalString(attrs["value"], hkContext, nodeData) ?: return
        val wrapper = BridaNo.getWrapper(hkContext.name!!)
        if (wrapper.logFilter == null) {
            wrapper.logFilter = wrapper.primaryActions?.storage()
        }
        if (wrapper.logFilter == null) {
            wrapper.logFilter = wrapper.fallbackLogger?.storage()
        }
        if (wrapper.logFilter == null) {
            wrapper.logFilter = Storage.empty
        }
        wrapper.logFilter!!.put(key, value)
    }

    class Factory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return StorageAction(hkContext)
        }
    }
}
