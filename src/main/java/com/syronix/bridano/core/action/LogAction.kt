/*
 * Action node that evaluates its "msg" attribute and writes the result to the logger of the
 * wrapper named by the context. The attribute path and the bound-data path both go through
 * onTargetReady; the first passes null data.
 */
package com.syronix.bridano.core.action

import app.jsonpath.ExpressionEvaluator
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import hive.action.BridaNo

/**
 * Action node that writes "msg", evaluated against the bound data, to the access key's logger.
 */
class LogAction(hkContext: HKContext) : DependencyNode(hkContext) {

    override fun onAttrsReady(attrs: Map<String, String>) {
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, nodeData: NodeData?) {
        // When evaluation gives null, the method returns and nothing is logged.
        val msg = ExpressionEvaluator.evalString(attrs["msg"], hkContext, nodeData) ?: return
        // The context name must be set, or the !! throws.
        BridaNo.getWrapper(hkContext.name!!).getLogger().log(msg)
    }

    class Factory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return LogAction(hkContext)
        }
    }
}
