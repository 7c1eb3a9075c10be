/*
 * Builds a set of parameters from the ArgsAction child and passes them to the trace handler of the
 * wrapper found by the context name. onLayout keeps the first ArgsAction child, so it has to run
 * before onTargetReady. onTargetReady resolves each argument's value through ExpressionEvaluator
 * and fills a ParamStore.ParamBuilder created with the "key" attribute. It then calls
 * paramStore.config.trace with the builder's name and params. The ParamStore is cached on the
 * wrapper, so every PutAction using that wrapper shares it.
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
import hive.action.TraceAction
import app.log.LogHub
import app.log.ParamStore
import app.jsonpath.BaseExpression
import app.jsonpath.ExpressionEvaluator
import app.jsonpath.LiteralExpr
import app.jsonpath.PathExpression
import app.jsonpath.TernaryExpr
import app.util5.LogHelper

class PutAction(hkContext: HKContext) : DependencyNode(hkContext) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by onLayout. onTargetReady dereferences it with !!, so a put node needs an ArgsAction
     * child.
     */
    var args: ArgsAction? = null

    override fun onLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 36243, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Stops at the first match, so any later ArgsAction children are ignored.
        for (element in children) {
            if (element is ArgsAction) {
                args = element
                break
            }
        }
    }

    override fun onAttrsReady(attrs: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf(attrs), this, changeQuickRedirect, false, 36244, arrayOf(java.util.Map::class.java), Void.TYPE).isSupported) {
            return
        }
        // With no target data, every expression below is evaluated against a null NodeData.
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, nodeData: NodeData?) {
        if (PatchProxy.proxy(arrayOf(attrs, nodeData), this, changeQuickRedirect, false, 36245, arrayOf(java.util.Map::class.java, NodeData::class.java),
                        Void.TYPE)
                        .isSupported) {
            return
        }
        // Null when the node has no "key" attribute; it is handed to ParamBuilder unchanged.
        val key = attrs["key"]
        // Throws if the context has no name.
        val wrapper = BridaNo.getWrapper(hkContext.name!!)
        val traceResult = PatchProxy.proxy(arrayOf(), wrapper, LogHub.changeQuickRedirect, false, 37087, arrayOf(), ParamStore::class.java)
        val paramStore: ParamStore
        if (traceResult.isSupported) {
            paramStore = traceResult.result as ParamStore
        } else {
            // Created once per wrapper: primary provider first, then the fallback provider, then the default handler
            if (wrapper.paramStore == null) {
                // This only runs while the wrapper has no ParamStore, so a handler that a provider
                // offers later is not picked up.
                val handler = wrapper.primaryActions?.trace() ?: wrapper.fallbackLogger?.trace()
                wrapper.paramStore = ParamStore(handler ?: TraceAction.empty)
            }
            // The ParamStore is built once per wrapper and reused, so provider trace() is only
            // asked on the first report.
            paramStore = wrapper.paramStore!!
        }

        // Unless the proxy supplies one, a new builder is made on every call, so parameters from
        // earlier reports are not carried over.
        val paramResult = PatchProxy.proxy(arrayOf(key), paramStore, ParamStore.changeQuickRedirect, false, 37100,
                arrayOf(String::class.java), ParamStore.ParamBuilder::class.java)
        val paramBuilder = if (paramResult.isSupported) {
            paramResult.result as ParamStore.ParamBuilder
        } else {
            paramStore.ParamBuilder(key)
        }

        // The list branch runs when ArgsAction collected ArgAction children. Otherwise the single
        // arg, built from ArgsAction's own attributes, is reported.
        if (!args!!.argList.isNullOrEmpty()) {
            for (arg in (args!!.argList)){
                // Resolves the arg's value: string result first, then JSON, then an int expression
                if (!PatchProxy.proxy(arrayOf(nodeData), arg, ArgAction.changeQuickRedirect, false, 36259,
                                arrayOf(NodeData::class.java), Void.TYPE).isSupported) {
                    // Key and value are reread from attrs on every call, so a value resolved
                    // earlier never feeds the next evaluation.
                    arg.key = arg.attrs!!["key"]
                    val value = arg.attrs!!["value"]
                    arg.value = value
                    // A non-empty value that is not a template expression is kept unchanged. A
                    // missing or empty value becomes an empty string.
                    if (!value.isNullOrEmpty()) {
                        if (ExpressionEvaluator.isTemplateExpression(arg.value)) {
                            var text = ExpressionEvaluator.evalString(arg.value, arg.hkContext, nodeData)?.toString() ?: ""
                            // An empty string result counts as no result, so it falls through to
                            // JSON evaluation and then to integer evaluation.
                            if (text.isEmpty()) {
                                val element = ExpressionEvaluator.evalJsonObject(arg.value, arg.hkContext, nodeData)
                                text = if (element != null) {
                                    element.toString()
                                } else {
                                    val expression = arg.value
                                    val intResult = PatchProxy.proxy(arrayOf(expression, arg.hkContext, nodeData), null,
                                            ExpressionEvaluator.changeQuickRedirect, true, 36404,
                                            arrayOf(String::class.java, HKContext::class.java, NodeData::class.java), Int::class.javaObjectType)
                                    // The integer path picks a parser by the form of the
                                    // expression. Hash expressions are rejected with a logged
                                    // error. At-expressions use TernaryExpr, dollar-expressions
                                    // use PathExpression, and anything else uses LiteralExpr. A
                                    // failed compile yields null.
                                    val number: Int? = if (intResult.isSupported) {
                                        intResult.result as Int?
                                    } else if (expression.isNullOrEmpty()) {
                                        null
                                    } else if (ExpressionEvaluator.isHashExpression(expression)) {
                                        LogHelper.logError(arg.hkContext,
                                                "\u8fd4\u56de\u503c\u4e3a int \u7c7b\u578b\uff0c\u4e0d\u652f\u6301\u8868\u8fbe\u5f0f\u7684\u62fc\u63a5\u64cd\u4f5c")
                                        null
                                    } else {
                                        val parser: BaseExpression = when {
                                            ExpressionEvaluator.isAtExpression(expression) -> TernaryExpr()
                                            ExpressionEvaluator.isDollarExpression(expression) -> PathExpression()
                                            else -> LiteralExpr()
                                        }
                                        if (parser.compile(expression) == true) {
                                            parser.evaluateInt(arg.hkContext, nodeData)
                                        } else {
                                            null
                                        }
                                    }
                                    // The integer result is stored as decimal text; for example,
                                    // 42 becomes "42".
                                    number.toString()
                                }
                            }
                            arg.value = text
                        }
                    } else {
                        arg.value = ""
                    }
                }
                // Each arg is put in list order; what a repeated key does depends on
                // ParamBuilder.put.
                paramBuilder.put(arg.key,arg.value)
            }
        }else{
            val argsAction = args!!
            if (!PatchProxy.proxy(arrayOf(nodeData), argsAction, ArgsAction.changeQuickRedirect, false, 36252,
                            arrayOf(NodeData::class.java), Void.TYPE).isSupported) {
                // Only evalString is tried here, with no JSON or integer fallback, and its result
                // is stored as returned, null included.
                argsAction.arg.key = argsAction.attrs!!["key"]
                val value = argsAction.attrs!!["value"]
                if (!value.isNullOrEmpty()) {
                    if (ExpressionEvaluator.isTemplateExpression(value)) {
                        argsAction.arg.value = ExpressionEvaluator.evalString(value, argsAction.hkContext, nodeData)
                    } else {
                        argsAction.arg.value = value
                    }
                } else {
                    argsAction.arg.value = ""
                }
            }
            // The lazily created arg is reused, so its key and value are overwritten on each call.
            val arg = args!!.arg
            paramBuilder.put(arg.key,arg.value)
        }
        // The collected params are cast to Map<String, String>, and a null builder name is
        // reported as an empty string.
        if (!PatchProxy.proxy(arrayOf(), paramBuilder, ParamStore.ParamBuilder.changeQuickRedirect, false, 37103,
                        arrayOf(), Void.TYPE).isSupported) {
            @Suppress("UNCHECKED_CAST")
            paramStore.config.trace(paramBuilder.name ?: "", paramBuilder.params as Map<String, String>)
        }
    }

    class Factory : NodeFactory {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Uses the same two-step proxy check as the other factories before building a PutAction.
         */
        override fun createNode(hkContext: HKContext): HiveNode {
            val result = PatchProxy.proxy(arrayOf(hkContext), this, changeQuickRedirect, false, 36248, arrayOf(HKContext::class.java), HiveNode::class.java)
            if (result.isSupported) {
                return result.result as HiveNode
            }
            val result1 = PatchProxy.proxy(arrayOf(hkContext), this, changeQuickRedirect, false, 36247, arrayOf(HKContext::class.java),
                    PutAction::class.java)
            return if (result1.isSupported) {
                result1.result as PutAction
            } else {
                PutAction(hkContext)
            }
        }
    }
}
