/*
 * Parses a "@{condition ? whenTrue : whenFalse}" expression into a path condition and two branch
 * handlers, then answers each typed evaluation by testing the condition and passing the same typed
 * call to the chosen branch. compile has to succeed first: until condition, trueBranch and
 * falseBranch are all set, each evaluator returns its fallback of false, source, -1 or null
 * instead of evaluating anything.
 */
package app.jsonpath

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.NodeData
import app.jsonpath.ExpressionEvaluator.isDollarExpression

class TernaryExpr : BaseExpression() {

    @JvmField var condition: PathExpression? = null
    /**
     * Parsing stage: 0 before compile, 1 while reading the condition, 2 while reading the true
     * branch, 3 once the false branch has started.
     */
    @JvmField var parseState: Int = 0
    @JvmField var trueBranch: BaseExpression? = null
    @JvmField var falseBranch: BaseExpression? = null
    /**
     * Raw expression, stored before the delimiter check so evaluateString can return it whenever
     * the branches are not all built.
     */
    @JvmField var source: String? = null

    // Parses "@{condition ? whenTrue : whenFalse}"
    override fun compile(expression: String?): Boolean? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(expression, 1.toByte()), this, changeQuickRedirect, false, 36447, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType), Boolean::class.javaObjectType)
        if (patchResult.isSupported) return patchResult.result as Boolean?
        if (expression.isNullOrEmpty()) return false
        source = expression
        val length = expression.length
        if (!(expression[0] == '@' && expression[1] == '{' &&
                expression[length - 1] == '}')) return false

        // Scanning starts after "@{" and stops before the final brace, which is never copied into
        // any part.
        var i = 2
        val tp = StringBuilder()
        parseState = 1

        // A '?' ends the condition only in state 1 and a ':' ends the true branch only in state 2;
        // elsewhere both are dropped, not copied, so "@{${a} ? x ? y : z}" gives a true branch
        // text of "x  y" and a false branch text of "z".
        while (i < length - 1) {
            val ch = expression[i]
            when (ch) {
                '?' -> {
                    if (parseState == 1) {
                        condition = PathExpression()
                        // The condition is always a PathExpression, whatever its text looks like.
                        ExpressionHandler.NodeInit.initialize(condition!!, tp.toString().trim())
                        tp.delete(0, tp.length)
                        parseState = 2
                    }
                }

                ':' -> {
                    if (parseState == 2) {
                        val value = tp.toString().trim()
                        // Text that isDollarExpression accepts becomes a path lookup; any other
                        // text is kept as a literal.
                        if (isDollarExpression(value)) {
                            trueBranch = PathExpression()
                        } else {
                            trueBranch = LiteralExpr()
                        }
                        ExpressionHandler.NodeInit.initialize(trueBranch!!, value)
                        tp.delete(0, tp.length)
                        parseState = 3
                    }

                }

                else -> tp.append(ch)
            }
            i++
        }

        // State 3 means both separators were seen; otherwise compile still returns true, and for
        // "@{${a} ? b}" it stops in state 2 with the condition set and both branches null.
        if (parseState == 3) {
            val value = tp.toString().trim()
            if (isDollarExpression(value)) {
                falseBranch = PathExpression()
            } else {
                falseBranch = LiteralExpr()
            }
            ExpressionHandler.NodeInit.initialize(falseBranch!!, value)
        }
        return true
    }

    /**
     * Both branches are asked for a Boolean as well, so each branch's own evaluateBoolean decides
     * what its literal or path value counts as.
     */
    override fun evaluateBoolean(hkContext: HKContext, nodeData: NodeData?): Boolean? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, nodeData), this, changeQuickRedirect, false, 36449, arrayOf<Class<*>>(HKContext::class.java, NodeData::class.java), Boolean::class.javaObjectType)
        return if (patchResult.isSupported) patchResult.result as Boolean? else {

            if (condition != null && trueBranch != null && falseBranch != null) {
                val boolean = condition!!.evaluateBoolean(hkContext, nodeData)
                // Only an exact true selects trueBranch; a false or null condition result selects
                // falseBranch.
                if (boolean == true) {
                    trueBranch!!.evaluateBoolean(hkContext, nodeData)
                } else {
                    falseBranch!!.evaluateBoolean(hkContext, nodeData)
                }
            } else false
        }
    }

    override fun evaluateString(hkContext: HKContext, nodeData: NodeData?): String? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, nodeData), this, changeQuickRedirect, false, 36450, arrayOf<Class<*>>(HKContext::class.java, NodeData::class.java), String::class.java)
        return if (patchResult.isSupported) patchResult.result as String? else {
            // An incomplete ternary renders as its raw source text.
            if (condition != null && trueBranch != null && falseBranch != null) {
                val boolean = condition!!.evaluateBoolean(hkContext, nodeData)
                if (boolean == true) {
                    trueBranch!!.evaluateString(hkContext, nodeData)
                } else {
                    falseBranch!!.evaluateString(hkContext, nodeData)
                }
            } else source
        }
    }

    override fun evaluateInt(hkContext: HKContext, nodeData: NodeData?): Int? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, nodeData), this, changeQuickRedirect, false, 36448, arrayOf<Class<*>>(HKContext::class.java, NodeData::class.java), Int::class.javaObjectType)
        return if (patchResult.isSupported) patchResult.result as Int? else {
            // -1 is the result when any of the three parts is missing.
            if (condition != null && trueBranch != null && falseBranch != null) {
                val boolean = condition!!.evaluateBoolean(hkContext, nodeData)
                if (boolean == true) {
                    trueBranch!!.evaluateInt(hkContext, nodeData)
                } else {
                    falseBranch!!.evaluateInt(hkContext, nodeData)
                }
            } else -1
        }
    }

    override fun evaluateJson(hkContext: HKContext, nodeData: NodeData?): JsonObject? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, nodeData), this, changeQuickRedirect, false, 36451, arrayOf<Class<*>>(HKContext::class.java, NodeData::class.java), JsonObject::class.java)
        return if (patchResult.isSupported) patchResult.result as JsonObject? else {
            // The chosen branch's result is returned as is; an incomplete ternary gives null, as
            // in evaluateArray and evaluateList.
            if (condition != null && trueBranch != null && falseBranch != null) {
                val boolean = condition!!.evaluateBoolean(hkContext, nodeData)
                if (boolean == true) {
                    trueBranch!!.evaluateJson(hkContext, nodeData)
                } else {
                    falseBranch!!.evaluateJson(hkContext, nodeData)
                }
            } else null
        }
    }

    override fun evaluateArray(hkContext: HKContext, nodeData: NodeData?): JsonArray? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, nodeData), this, changeQuickRedirect, false, 36452, arrayOf<Class<*>>(HKContext::class.java, NodeData::class.java), JsonArray::class.java)
        return if (patchResult.isSupported) patchResult.result as JsonArray? else {
            if (condition != null && trueBranch != null && falseBranch != null) {
                val boolean = condition!!.evaluateBoolean(hkContext, nodeData)
                if (boolean == true) {
                    trueBranch!!.evaluateArray(hkContext, nodeData)
                } else {
                    falseBranch!!.evaluateArray(hkContext, nodeData)
                }
            } else null
        }
    }

    /**
     * Covers the unchecked cast of the patch result to List<JsonElement> below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun evaluateList(hkContext: HKContext, nodeData: NodeData?): List<JsonElement>? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, nodeData), this, changeQuickRedirect, false, 36453, arrayOf<Class<*>>(HKContext::class.java, NodeData::class.java), List::class.java)
        return if (patchResult.isSupported) patchResult.result as List<JsonElement>? else {
            if (condition != null && trueBranch != null && falseBranch != null) {
                val boolean = condition!!.evaluateBoolean(hkContext, nodeData)
                if (boolean == true) {
                    trueBranch!!.evaluateList(hkContext, nodeData)
                } else {
                    falseBranch!!.evaluateList(hkContext, nodeData)
                }
            } else null
        }
    }

    companion object {
        /**
         * Passed to each PatchProxy.proxy call in this class; it starts as null, and while the
         * proxy reports no replacement the method bodies run as written.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
