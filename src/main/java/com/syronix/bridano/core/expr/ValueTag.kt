/*
 * Holds the raw text given to parse and returns it unchanged as its value, converting it on demand
 * to an Int or a Boolean; parse never fails.
 */
package com.syronix.bridano.core.expr

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes

/**
 * 字面值表达式，文本本身即为其值
 */
class ValueTag : BaseExpression() {

    private var value:String? = null

    override fun getText(): String? {
        return value
    }

    override fun parse(text: String?, postContent: Boolean): Boolean {
        value = text
        return true
    }

    override fun evaluate(hkContext: HKContext, viewAttributes: ViewAttributes?): String?{
        return getText()
    }

    /**
     * A literal "-1" and unparseable text both yield -1. So does "-2147483648", because
     * NumberParser reports failure with that value.
     */
    override fun evaluateIndex(hkContext: HKContext, viewAttributes: ViewAttributes?): Int {
        val a = NumberParser.parseRadix(getText())
        if (a != Int.MIN_VALUE){
            return a
        }
        return -1
    }

    override fun evaluateCondition(hkContext: HKContext, viewAttributes: ViewAttributes?): Boolean {
        return getText()?.let {
            it != "0" && it != "null" && it != "false"
        } ?: false
    }
}
