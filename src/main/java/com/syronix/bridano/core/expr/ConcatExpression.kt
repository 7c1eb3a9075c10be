/*
 * Splits a #{...} template on every '+' into sub-expressions and joins their results into one
 * string on evaluate. A segment wrapped in @{...} becomes a ConditionalExpression and one wrapped
 * in ${...} becomes a JsonPathExpression. Any other segment becomes a ValueTag, whose own text is
 * used. parse must run before evaluate; with no parts, evaluate returns the raw source.
 */
package com.syronix.bridano.core.expr

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes
import java.util.LinkedList

/**
 * 串接表达式，它的内部是多个子表达式，运行结果就是将这些表达式串起来
 * 连接符号为+，例如 #{${bookname}+${headline}}
 */
class ConcatExpression: BaseExpression() {
    companion object ConcatFactory {}

    private val parts = LinkedList<Expression>()
    private var source = ""

    override fun getText(): String? {
        return source
    }

    override fun parse(expression: String?, flag: Boolean): Boolean? {
        if (expression.isNullOrEmpty()) {
            return false
        }
        // source is set before the shape check, so a rejected string is still what getText and
        // evaluate return.
        source = expression
        val len = expression.length
        if ('#' != expression[0] || '{' != expression[1] || '}' != expression[len-1]) {
            return false
        }
        val part = StringBuilder()
        // The scan skips the "#{" prefix and the closing "}" and has no notion of nesting. For
        // example, "#{${a}+-+${b}}" yields the parts ${a}, "-" and ${b}.
        for (i in 2 until len -1) {
            val ch = expression[i]
            when (ch) {
                '+' -> {
                    parts.add(toPart(part))
                    part.delete(0, part.length)
                }
                else -> part.append(ch)
            }
        }
        // Adds the trailing segment, so n plus signs produce n+1 parts. Empty segments from
        // adjacent or edge '+' go through toPart like any other.
        parts.add(toPart(part))
        return true
    }

    private fun toPart(builder: StringBuilder): Expression {
        val part: Expression
        // The prefix is tested after trimming, so a segment such as " ${b}" with a leading space
        // is a JsonPathExpression too.
        val str = builder.toString().trim()
        if (str.startsWith("@{") && str.endsWith("}")) {
            part = ConditionalExpression()
        } else if (str.startsWith("\${") && str.endsWith("}")) {
            part = JsonPathExpression()
        } else {
            part = ValueTag()
        }
        part.parse(str)
        return part
    }

    override fun evaluate(hkContext: HKContext, attributes: ViewAttributes?):String? {
        if (parts.isNotEmpty()) {
            var acc = ""
            // ValueTag parts contribute their getText, with null becoming empty. Other parts are
            // evaluated, and a null result is appended as the text "null" by string concatenation.
            parts.forEach {
                val str: String? = when (it) {
                    is ValueTag -> it.getText() ?: ""
                    else -> it.evaluate(hkContext, attributes)
                }
                acc += str
            }
            return acc
        }
        return source
    }

}
