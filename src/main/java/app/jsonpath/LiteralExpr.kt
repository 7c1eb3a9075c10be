/*
 * Expression handler that keeps the compiled string as its value; compile always succeeds, and the
 * value is read back as text, as an integer that becomes -1 when IntParser rejects it, or as a
 * boolean where null, "false", "null" and "0" are false and any other text is true.
 */
package app.jsonpath

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.NodeData

class LiteralExpr : BaseExpression() {
    var value: String? = null

    override fun compile(str: String?): Boolean? {
        value = str
        return true
    }

    override fun evaluateString(hkContext: HKContext, nodeData: NodeData?): String? {
        return value
    }

    override fun evaluateInt(hkContext: HKContext, nodeData: NodeData?): Int? {
        val res = IntParser.parseInt(value)
        if (res != Int.MIN_VALUE) {
            return res
        }
        return -1
    }

    override fun evaluateBoolean(hkContext: HKContext, nodeData: NodeData?): Boolean? {
        if (value == null) {
            return false
        }
        return when (value) {
            "false", "null", "0" -> false
            else -> true
        }
    }
}
