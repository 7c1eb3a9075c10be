/*
 * Shows a toast whose text comes from the "src" attribute and whose length flag comes from "long".
 * Both attributes are evaluated as expressions against the node data. onAttrsReady reuses
 * onTargetReady with null node data. The toast handler is looked up on the wrapper named by the
 * context on every call and is never cached.
 */
package com.syronix.bridano.core.action

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import hive.action.BridaNo
import hive.action.ToastAction as Toast
import app.log.LogHub
import app.jsonpath.ExpressionEvaluator
import app.util5.LogHelper

class ToastAction(hkContext: HKContext) : DependencyNode(hkContext) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onAttrsReady(attrs: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf(attrs), this, changeQuickRedirect, false, 36238, arrayOf(java.util.Map::class.java), Void.TYPE).isSupported) {

            return
        }


        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, nodeData: NodeData?) {
        if (PatchProxy.proxy(arrayOf(attrs, nodeData), this, changeQuickRedirect, false, 36239,
                        arrayOf(java.util.Map::class.java, NodeData::class.java), Void.TYPE).isSupported) {
            return
        }
        val src = attrs["src"]
        // Both attributes are evaluated before the null check, so "long" is evaluated even when no
        // toast is shown.
        val srcData = ExpressionEvaluator.evalString(src, hkContext, nodeData)
        val isLong = ExpressionEvaluator.evalBoolean(attrs["long"], hkContext, nodeData)
        // When src evaluates to null, an error is logged and no toast is shown.
        if (srcData == null) {
            LogHelper.logError(hkContext, "[src] is null.")
            return
        }

        // Needs a non-null context name, and is reached only after src has resolved.
        val wrapper = BridaNo.getWrapper(hkContext.name!!)
        // When the patch proxy supports this lookup, its handler is used.
        val toastResult = PatchProxy.proxy(arrayOf(), wrapper, LogHub.changeQuickRedirect, false, 37089, arrayOf(), Toast::class.java)
        // Primary provider first, then the fallback provider, then the empty handler, so the
        // handler is never null here.
        val toast: Toast = if (toastResult.isSupported) {
            // The proxy result is cast directly, so it has to be a Toast.
            toastResult.result as Toast
        } else {
            wrapper.primaryActions?.toast() ?: wrapper.fallbackLogger?.toast() ?: Toast.empty
        }
        // hkContext.context has to be non-null; srcData and isLong are passed on exactly as
        // evaluated.
        toast.show(hkContext.context!!, srcData, isLong)
    }

    class Factory : NodeFactory {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        /**
         * Checks two proxy hooks in turn and returns the first supported result; otherwise it
         * builds a new ToastAction.
         */
        override fun createNode(hkContext: HKContext): HiveNode {
            val result = PatchProxy.proxy(arrayOf(hkContext), this, changeQuickRedirect, false, 36242, arrayOf(HKContext::class.java), HiveNode::class.java)
            if (result.isSupported) {
                return result.result as HiveNode
            }
            val result1 = PatchProxy.proxy(arrayOf(hkContext), this, changeQuickRedirect, false, 36241, arrayOf(HKContext::class.java), ToastAction::class.java)
            if (result1.isSupported) {
                return result1.result as ToastAction
            }
            return ToastAction(hkContext)
        }
    }
}
