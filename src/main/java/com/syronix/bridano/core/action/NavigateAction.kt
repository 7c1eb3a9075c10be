/*
 * Evaluates the schema and adData attributes, resolves a navigator through the wrapper for this
 * context's name and asks it to navigate to the schema. Both callbacks end in onTargetReady.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import app.jsonpath.ExpressionEvaluator
import hive.action.BridaNo
import hive.action.NavigateAction as Navigator
import app.util5.ColorUtils2
import app.util5.LogHelper

class NavigateAction(
        hkContext: HKContext
) : DependencyNode(hkContext) {
    override fun onAttrsReady(attrs: Map<String, String>) {
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, data: NodeData?) {
        // data is null when this is reached from onAttrsReady.
        val schema = ExpressionEvaluator.evalString(attrs["schema"], hkContext, data)
        val ad = ExpressionEvaluator.evalString(attrs["adData"], hkContext, data)
        // An empty schema is logged and stops before any navigator is resolved.
        if (ColorUtils2.isEmpty(schema)) {
            LogHelper.logError(hkContext, "[schema] is null.")
            return
        }
        // 依次取 provider、备用 provider 的 navigator，都没有时用默认实现
        val wrapper = BridaNo.getWrapper(hkContext.name!!)
        // The chosen navigator is kept in wrapper.logFormat, so once it is set these checks are
        // skipped.
        if (wrapper.logFormat == null) {
            wrapper.logFormat = wrapper.primaryActions?.navigator()
        }
        if (wrapper.logFormat == null) {
            wrapper.logFormat = wrapper.fallbackLogger?.navigator()
        }
        if (wrapper.logFormat == null) {
            wrapper.logFormat = Navigator.empty
        }
        val navigator = wrapper.logFormat!!
        // adData may be null; hkContext.context must be non-null or this throws.
        navigator.navigate(hkContext.context!!, schema!!, ad)
    }

    class Factory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return NavigateAction(hkContext)
        }
    }

}
