/*
 * Closes the current screen when triggered, with or without target data, by finishing the context
 * only when that context is an Activity.
 */
package com.syronix.bridano.core.action

import android.app.Activity
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory

class FinishAction(hkContext: HKContext) : DependencyNode(hkContext) {
    
    override fun onAttrsReady(attrs: Map<String, String>) {
        onTargetReady(attrs, null)
    }

    /**
     * Attributes and nodeData are ignored; a null or non-Activity context makes this a no-op.
     */
    override fun onTargetReady(attrs: Map<String, String>, nodeData: NodeData?) {
        val context = hkContext.context
        if (context is Activity) {
            context.finish()
        }
    }

    class FinishActionFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return FinishAction(hkContext)
        }
    }
}
