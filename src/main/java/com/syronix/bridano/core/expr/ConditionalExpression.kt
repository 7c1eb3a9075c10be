/*
 * Parses an @{cond?a:b} string with a small state machine. Each evaluate form tests the condition
 * through JsonPathExpression.evaluateCondition and delegates the same form to the chosen branch.
 * The condition is always a JsonPathExpression. Each branch is a JsonPathExpression when
 * ExpressionUtils.isVariableExpression accepts its trimmed text, otherwise a ValueTag. parse must
 * run first; if any of the three pieces is missing, evaluate returns source, evaluateIndex -1,
 * evaluateCondition false, and the array, object and list forms null.
 */
package com.syronix.bridano.core.expr

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes

/**
 * ConditionalExpression是一种HiveKit表达式
 * 表达式中的变量应用ViewAttributes中的数据
 * 它的形式如下：
 * @{condition?expr1:expr2}   其二路分支形式，这里condition，expr1,expr2都是表达式
 */
class ConditionalExpression :BaseExpression() {
    companion object ConditionalFactory {}

    private var source: String? = null
    private var condition: JsonPathExpression? = null
    private var trueBranch: Expression? = null
    private var falseBranch: Expression? = null

    /**
     * 1 means the condition is being read, 2 the true branch and 3 the false branch. 0 means parse
     * has not reached the scan.
     */
    private var state = 0

    override fun getText(): String? {
        return source
    }

    override fun parse(expression: String?, flag: Boolean): Boolean? {
        if (expression.isNullOrEmpty()) {
            return false
        }
        source = expression
        val len = expression.length
        if ('@' != expression[0] || '{' != expression[1] || '}' != expression[len-1]) {
            return false
        }
        val part = StringBuilder()
        state = 1
        // For example, "@{${ok}?${a}:none}" gives the condition text "${ok}", the true branch
        // "${a}" and the false branch "none", each trimmed before parse.
        for (i in 2 until len -1) {
            val ch = expression[i]
            // Only the first '?' and the first ':' after it act as separators. Any other '?' or
            // ':' is dropped rather than appended, so "@{c?a:b:d}" gives the false branch "bd" and
            // a ':' before the '?' vanishes from the condition.
            when (ch) {
                '?' -> {
                    if (state == 1) {
                        val condition = JsonPathExpression()
                        this.condition = condition
                        condition.parse(part.toString().trim())
                        part.delete(0, part.length)
                        state = 2
                    }
                }
                ':' -> {
                    if (state == 2) {
                        val expr = part.toString().trim()
                        // 表达式可能是一个变量表达式，也可能是值
                        val trueNode = if (ExpressionUtils.isVariableExpression(expr)) JsonPathExpression() else ValueTag()
                        trueBranch = trueNode
                        trueNode.parse(expr)
                        part.delete(0, part.length)
                        state = 3
                    }
                }
                else -> part.append(ch)
            }
        }
        // Without both separators no false branch is built, yet parse still returns true. The
        // evaluate forms then take their fallback values.
        if (state == 3) {
            val expr = part.toString().trim()
            val falseNode = if (ExpressionUtils.isVariableExpression(expr)) JsonPathExpression() else ValueTag()
            falseBranch = falseNode
            falseNode.parse(expr)
        }
        return true
    }

    override fun evaluate(hkContext: HKContext, attributes: ViewAttributes?): String? {
        val cond = condition ?: return source
        val trueNode = trueBranch ?: return source
        val falseNode = falseBranch ?: return source
        // Only a result of exactly true picks the first branch; false or null picks the second.
        return if (cond.evaluateCondition(hkContext, attributes) == true) {
            trueNode.evaluate(hkContext, attributes)
        } else {
            falseNode.evaluate(hkContext, attributes)
        }
    }

    override fun evaluateIndex(hkContext: HKContext, attributes: ViewAttributes?): Int? {
        val cond = condition ?: return -1
        val trueNode = trueBranch ?: return -1
        val falseNode = falseBranch ?: return -1
        return if (cond.evaluateCondition(hkContext, attributes) == true) {
            trueNode.evaluateIndex(hkContext, attributes)
        } else {
            falseNode.evaluateIndex(hkContext, attributes)
        }
    }

    override fun evaluateCondition(hkContext: HKContext, attributes: ViewAttributes?): Boolean? {
        val cond = condition ?: return false
        val trueNode = trueBranch ?: return false
        val falseNode = falseBranch ?: return false
        return if (cond.evaluateCondition(hkContext, attributes) == true) {
            trueNode.evaluateCondition(hkContext, attributes)
        } else {
            falseNode.evaluateCondition(hkContext, attributes)
        }
    }

    override fun evaluateArray(hkContext: HKContext, attributes: ViewAttributes?): JsonArray? {
        // The early returns inside let exit the whole function, so a missing branch yields null
        // just as a missing condition does.
        return condition?.let { cond ->
            val trueNode = trueBranch ?: return null
            val falseNode = falseBranch ?: return null
            if (cond.evaluateCondition(hkContext, attributes) == true) {
                trueNode.evaluateArray(hkContext, attributes)
            } else {
                falseNode.evaluateArray(hkContext, attributes)
            }
        }
    }

    override fun evaluateObject(hkContext: HKContext, attributes: ViewAttributes?): JsonObject? {
        return condition?.let { cond ->
            val trueNode = trueBranch ?: return null
            val falseNode = falseBranch ?: return null
            if (cond.evaluateCondition(hkContext, attributes) == true) {
                trueNode.evaluateObject(hkContext, attributes)
            } else {
                falseNode.evaluateObject(hkContext, attributes)
            }
        }
    }

    override fun evaluateList(hkContext: HKContext, attributes: ViewAttributes?): List<JsonElement>? {
        return condition?.let { cond ->
            val trueNode = trueBranch ?: return null
            val falseNode = falseBranch ?: return null
            if (cond.evaluateCondition(hkContext, attributes) == true) {
                trueNode.evaluateList(hkContext, attributes)
            } else {
                falseNode.evaluateList(hkContext, attributes)
            }
        }
    }

}
