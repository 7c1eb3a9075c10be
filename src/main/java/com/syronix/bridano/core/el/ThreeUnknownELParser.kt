/*
 * Compiles an expression of the form @{condition ? a : b} into three child parsers and picks one
 * branch at run time. compile scans the body once and changes state at the first '?' and at the
 * next ':'. The condition always goes to a SimpleELParser, while each branch becomes a
 * SimpleELParser or a ConstELParser depending on ELUtils.isSimpleEL. Each typed getter evaluates
 * the condition as a Boolean and makes the same typed call on the chosen branch, so compile must
 * run first or the getters fall back.
 */
package com.syronix.bridano.core.el

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel

/**
 * 处理带有 @{test ? exp : exp} 这种表达式。
 */
class ThreeUnknownELParser : ParserAdapter() {
    /**
     * Set at the first '?'; stays null when the body has no '?'.
     */
    private var condition: SimpleELParser? = null
    /**
     * Set at the first ':' after the '?'; chosen when the condition is true.
     */
    private var result1: Parser? = null
    /**
     * Built after the scan, only when a ':' was reached; chosen when the condition is false or
     * null.
     */
    private var result2: Parser? = null
    private var value: String? = null
    /**
     * Scan position: STATE_CONDITION, STATE_RESULT_1 or STATE_RESULT_2; the state left after the
     * loop decides whether result2 is built.
     */
    private var state: Int = 0

    override fun compile(el: String?, isNeedCompile: Boolean): Boolean? {
        if (el == null || el.isEmpty()) {
            return false
        }
        value = el
        val length = el.length
        // Returns false when the text lacks the @{ prefix or the } suffix; value still holds the
        // raw text set above, which getStringValueFromEL returns when the branches are incomplete.
        if (el[0] != '@' || el[1] != '{' || el[length - 1] != '}') {
            return false
        }
        val valueBuilder = StringBuilder()
        state = STATE_CONDITION
        // 跳过 @{ 和 最后的 }
        for (i in 2 until length - 1) {
            val element = el[i]
            when (element) {
                QUESTION -> {
                    // Only the first '?' splits; a later '?' is neither a split nor appended, so
                    // it drops out of the text. For example, "@{${a} ? x : y}" gives condition
                    // "${a}", then "x", then "y" after trimming.
                    if (state == STATE_CONDITION) {
                        condition = SimpleELParser()
                        condition!!.compile(valueBuilder.toString().trim())
                        valueBuilder.delete(0, valueBuilder.length)
                        state = STATE_RESULT_1
                    }
                }
                COLON -> {
                    // Only a ':' met in STATE_RESULT_1 splits; a ':' before the '?' or after the
                    // first split is dropped the same way.
                    if (state == STATE_RESULT_1) {
                        val value = valueBuilder.toString().trim()
                        if (ELUtils.isSimpleEL(value)) {
                            result1 = SimpleELParser()
                            result1!!.compile(value)
                        } else {
                            result1 = ConstELParser()
                            result1!!.compile(value)
                        }
                        valueBuilder.delete(0, valueBuilder.length)
                        state = STATE_RESULT_2
                    }
                }
                else -> {
                    valueBuilder.append(element)
                }
            }
        }
        // No separator closes the text after the ':', so it is compiled here; without a ':'
        // result2 stays null.
        if (state == STATE_RESULT_2) {
            val value = valueBuilder.toString().trim()
            if (ELUtils.isSimpleEL(value)) {
                result2 = SimpleELParser()
                result2!!.compile(value)
            } else {
                result2 = ConstELParser()
                result2!!.compile(value)
            }
        }
        // Returns true whenever the prefix and suffix match, even if no '?' or ':' was found; the
        // getters then take their fallback path.
        return true
    }

    /**
     * A null or false condition selects result2; without all three parts the result is false.
     */
    override fun getBooleanValueFromEL(hkContext: HKContext, hkModel: HKModel?): Boolean? {
        return if (condition != null && result1 != null && result2 != null) {
            val booleanValue = condition!!.getBooleanValueFromEL(hkContext, hkModel)
            if (booleanValue == true) {
                result1!!.getBooleanValueFromEL(hkContext, hkModel)
            } else {
                result2!!.getBooleanValueFromEL(hkContext, hkModel)
            }
        } else {
            false
        }
    }

    /**
     * Same branch choice as the Boolean getter; the fallback is -1.
     */
    override fun getIntValueFromEL(hkContext: HKContext, hkModel: HKModel?): Int? {
        return if (condition != null && result1 != null && result2 != null) {
            val booleanValue = condition!!.getBooleanValueFromEL(hkContext, hkModel)
            if (booleanValue == true) {
                result1!!.getIntValueFromEL(hkContext, hkModel)
            } else {
                result2!!.getIntValueFromEL(hkContext, hkModel)
            }
        } else {
            -1
        }
    }

    /**
     * Falls back to null when any part is missing.
     */
    override fun getJsonArrayFromEL(hkContext: HKContext, hkModel: HKModel?): JsonArray? {
        return if (condition != null && result1 != null && result2 != null) {
            val booleanValue = condition!!.getBooleanValueFromEL(hkContext, hkModel)
            if (booleanValue == true) {
                result1!!.getJsonArrayFromEL(hkContext, hkModel)
            } else {
                result2!!.getJsonArrayFromEL(hkContext, hkModel)
            }
        } else {
            null
        }
    }

    override fun getJsonElementListFromEL(hkContext: HKContext, hkModel: HKModel?): List<JsonElement>? {
        return if (condition != null && result1 != null && result2 != null) {
            val booleanValue = condition!!.getBooleanValueFromEL(hkContext, hkModel)
            if (booleanValue == true) {
                result1!!.getJsonElementListFromEL(hkContext, hkModel)
            } else {
                result2!!.getJsonElementListFromEL(hkContext, hkModel)
            }
        } else {
            null
        }
    }

    override fun getJsonValueFromEL(hkContext: HKContext, hkModel: HKModel?): JsonObject? {
        return if (condition != null && result1 != null && result2 != null) {
            val booleanValue = condition!!.getBooleanValueFromEL(hkContext, hkModel)
            if (booleanValue == true) {
                result1!!.getJsonValueFromEL(hkContext, hkModel)
            } else {
                result2!!.getJsonValueFromEL(hkContext, hkModel)
            }
        } else {
            null
        }
    }

    /**
     * Without all three parts, returns the raw expression text stored by compile instead of null.
     */
    override fun getStringValueFromEL(hkContext: HKContext, hkModel: HKModel?): String? {
        return if (condition != null && result1 != null && result2 != null) {
            val booleanValue = condition!!.getBooleanValueFromEL(hkContext, hkModel)
            if (booleanValue == true) {
                result1!!.getStringValueFromEL(hkContext, hkModel)
            } else {
                result2!!.getStringValueFromEL(hkContext, hkModel)
            }
        } else {
            getValue()
        }
    }

    /**
     * Returns this class's own value field, not the one declared in ParserAdapter.
     */
    override fun getValue(): String? {
        return value
    }

    companion object {
        private const val STATE_CONDITION = 1
        private const val STATE_RESULT_1 = 2
        private const val STATE_RESULT_2 = 3

        private const val QUESTION = '?'
        private const val COLON = ':'

        const val AT = '@'
    }

}
