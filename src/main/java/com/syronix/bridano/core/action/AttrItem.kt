/*
 * Resolves the key and value attributes of one child node into a string pair. applyAttributes
 * stores the raw map, and resolveValue must run after it. resolveValue evaluates an expression
 * value against the context and the given view attributes.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.expr.ExpressionUtils

class AttrItem(hkContext: HKContext) : HKBaseNode(hkContext) {
    private var attrs4: Map<String, String>? = null
    var key: String? = null
    var value: String? = null

    override fun applyAttributes(attrs: Map<String, String>) {
        super.applyAttributes(attrs)
        attrs4 = attrs
    }

    fun resolveValue(m1: ViewAttributes?) {
        key = attrs4!!["key"]
        value = attrs4!!["value"]
        // A missing or empty value becomes an empty string, and a non-empty value that is not an
        // expression is kept as written.
        if (value.isNullOrEmpty()) {
            value = ""
        } else if (ExpressionUtils.isExpression(value!!)) {
            value = ExpressionUtils.evalString(value!!, hkContext, m1).let {
                var v = it ?: ""
                if (v.isNullOrEmpty()) {
                    // Fall back to a JSON object, then to an int result
                    v = ExpressionUtils.evalJsonObject(value!!, hkContext, m1)?.toString()
                        ?: ExpressionUtils.evalInt(value!!, hkContext, m1).toString()
                }
                v
            }
        }
    }
}
