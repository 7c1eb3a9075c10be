/*
 * Handles text that is not an EL expression: compile only stores the text and returns true, and
 * each getter reads that stored text, ignoring the context and model.
 */
package com.syronix.bridano.core.el

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel

/**
 * 非EL解析器
 */
class ConstELParser : ParserAdapter() {
    private var value: String? = null

    override fun compile(el: String?, isNeedCompile: Boolean): Boolean? {
        value = el
        return true
    }

    override fun getValue(): String? {
        return value
    }

    override fun getStringValueFromEL(hkContext: HKContext, hkModel: HKModel?):String?{
        return getValue()
    }

    override fun getBooleanValueFromEL(hkContext: HKContext, hkModel: HKModel?): Boolean? {
        val value = getValue()
        // The check is case-sensitive: only null, "null", "false" and "0" are false, so "FALSE"
        // gives true.
        return when (value) {
            null -> false
            "null" -> false
            "false" -> false
            "0" -> false
            else -> true
        }
    }

    override fun getIntValueFromEL(hkContext: HKContext, hkModel: HKModel?): Int? {
        val intValue = NumberUtils.parseInt(getValue())
        // An Int.MIN_VALUE result from NumberUtils.parseInt is reported as -1.
        if (intValue == Int.MIN_VALUE) {
            return -1
        }
        return intValue
    }
}
