/*
 * Evaluates the url attribute and sends a request through a net implementation resolved via the
 * wrapper for this context's name. NetCallback2 handles the reply. A successful JSON reply is
 * stored under the raw "to" attribute, and dependents are notified with "onSuccess". A failed
 * request notifies them with "onError".
 */
package com.syronix.bridano.core.action

import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import app.jsonpath.ExpressionEvaluator
import hive.action.BridaNo
import hive.action.NetAction as Net

class NetAction(hkContext: HKContext) : DependencyNode(hkContext) {
    override fun onAttrsReady(attrs: Map<String, String>) {
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, data: NodeData?) {
        // A null evaluated url ends the call with no request and no notification.
        val url = ExpressionEvaluator.evalString(attrs["url"], hkContext, data) ?: return
        // The target key is taken literally, not evaluated as an expression.
        val target = attrs["to"]
        // 依次取 provider、备用 provider 的 net，都没有时用默认实现
        val wrapper = BridaNo.getWrapper(hkContext.name!!)
        // This is resolved once per context name and kept in logReporter, so later provider changes
        // are not picked up.
        if (wrapper.logReporter == null) {
            wrapper.logReporter = wrapper.primaryActions?.net()
        }
        if (wrapper.logReporter == null) {
            wrapper.logReporter = wrapper.fallbackLogger?.net()
        }
        if (wrapper.logReporter == null) {
            wrapper.logReporter = Net.empty
        }
        val net = wrapper.logReporter
        net.request(hkContext.context!!, url!!, NetCallback2(target))
    }

    /**
     * Inner, so it reaches the enclosing node's context and items when the response arrives.
     */
    inner class NetCallback2(private val target: String?) : Net.ResponseCallback {

        override fun onSuccess(json: String?) {
            val target = target
            val hkContext = this@NetAction.hkContext
            try {
                var jsObj :JsonObject? = hkContext.gson?.fromJson(json, JsonObject::class.java)
                // Without a "to" key the reply is parsed but not stored, and dependents are still
                // notified.
                if (target != null) {
                    hkContext.putData(target, jsObj)
                }
            } catch (e: JsonSyntaxException) {
                // 不能转化
                BridaNo.getWrapper(hkContext.name!!).getLogger().e("not json String: $json")
                // After a parse failure, neither onSuccess nor onError dependents are notified.
                return
            }
            dispatch(this@NetAction, "onSuccess", this@NetAction.getItems())
        }

        override fun onError(code: Int, exception: Exception?) {
            // code and exception are not forwarded; dependents only see the "onError" key.
            dispatch(this@NetAction, "onError", this@NetAction.getItems())
        }
    }

    class Factory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return NetAction(hkContext)
        }
    }

    companion object {
        /**
         * Lets Java callers use NetAction.dispatch as a static method.
         */
        @JvmStatic
        fun dispatch(netAction: NetAction, key: String, items: MutableList<HkActionCollector>) {
            netAction.notifyDependents(key, items)
        }
    }
}
