/*
 * Compiles a "#{...}" template into an ordered list of segment handlers and joins their string
 * values into one result. compile splits the body and calls parseSegment on each piece, which
 * picks a ternary, path or literal handler by its delimiters; evaluateString then walks parts in
 * that same order.
 */
package app.jsonpath

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.NodeData
import java.util.LinkedList

class ConcatExpr : BaseExpression() {
    /**
     * Holds at least one handler after a compile that passes the delimiter check, because the last
     * segment is added after the loop ends.
     */
    @JvmField val parts = LinkedList<ExpressionHandler>()
    @JvmField var source: String = ""

    // Parses "#{part + part + ...}"
    override fun compile(expression: String?): Boolean? {
        // When the patch proxy reports a replacement, its result is returned and the body is
        // skipped; each method here starts this way.
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(expression, 1.toByte()), this, changeQuickRedirect, false, 36454, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType), Boolean::class.javaObjectType)
        if (patchResult.isSupported) return patchResult.result as Boolean?
        if (expression.isNullOrEmpty()) return false
        // Set before the delimiter check, so a rejected expression leaves its raw text here for
        // evaluateString to return.
        source = expression
        val tp = StringBuilder()
        val length = expression.length
        if (!(expression[0] == '#' && expression[1] == '{' && expression[length - 1] == '}')) return false

        var skipStart = 2
        // Every '+' in the body ends a segment, with no regard for nesting: "#{${a} + x}" gives a
        // path for "${a}" and a literal "x", and "#{}" gives one empty literal.
        while (skipStart < length - 1) {
            val ch = expression[skipStart]
            if (ch == '+') {
                parts.add(parseSegment(tp))
                tp.delete(0, tp.length)
            } else {
                tp.append(ch)
            }
            skipStart++
        }
        parts.add(parseSegment(tp))
        return true
    }

    /**
     * Text shorter than two characters is a literal. The form is tested on the trimmed text, so "${a}" and
     * " ${a}" with a leading space are both paths.
     */
    fun parseSegment(builder: StringBuilder): ExpressionHandler {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(builder), this, changeQuickRedirect, false, 36455, arrayOf<Class<*>>(StringBuilder::class.java), ExpressionHandler::class.java)
        val text = builder.toString().trim()
        return if (patchResult.isSupported) patchResult.result as ExpressionHandler else if (text.startsWith("@{") && text.endsWith("}")) {
            TernaryExpr().also {
                ExpressionHandler.NodeInit.initialize(it, text)
            }
        } else if (text.startsWith("\${") && text.endsWith("}")) {
            PathExpression().also {
                ExpressionHandler.NodeInit.initialize(it, text)
            }
        } else {
            LiteralExpr().also {
                ExpressionHandler.NodeInit.initialize(it, text)
            }
        }
    }

    override fun evaluateString(hkContext: HKContext, nodeData: NodeData?): String? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, nodeData), this, changeQuickRedirect, false, 36456, arrayOf<Class<*>>(HKContext::class.java, NodeData::class.java), String::class.java)
        if (patchResult.isSupported) return patchResult.result as String?
        return if (parts.isNotEmpty()) {
            var result = ""
            val iterator = parts.iterator()
            while (iterator.hasNext()) {
                val part = iterator.next()
                // Literals are read from their stored value; any other part that returns null adds
                // the text "null", since toString on a null String? yields it.
                val text = if (part is LiteralExpr) {
                    part.value ?: ""
                } else {
                    part.evaluateString(hkContext, nodeData)
                }
                result += text.toString()
            }
            result
        } else source
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
