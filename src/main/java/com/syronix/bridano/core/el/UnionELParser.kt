/*
 * Compiles a #{a + b + ...} expression into an ordered list of part parsers and joins their string
 * values. compile splits the body at each '+', and strToParser picks a ThreeUnknownELParser,
 * SimpleELParser or ConstELParser for each trimmed part by its prefix and suffix.
 */
package com.syronix.bridano.core.el

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import java.util.LinkedList

/**
 * 处理带有 #{exp + exp} 这种表达式。
 *
 * #{testStr_A + testStr_B}
 */
class UnionELParser : ParserAdapter() {
    /**
     * Holds the compiled parts in source order.
     */
    private val parsers: MutableList<Parser> = LinkedList()
    private var value: String = ""

    /**
     * Splitting ignores nesting, so a '+' inside a nested @{...} or ${...} also ends a part.
     */
    override fun compile(el: String?, isNeedCompile: Boolean): Boolean? {
        if (el == null || el.isEmpty()) {
            return false
        }
        value = el
        val length = el.length
        if (el[0] != '#' || el[1] != '{' || el[length - 1] != '}') {
            return false
        }
        val valueBuilder = StringBuilder()
        // 跳过 #{ 和 最后的 }
        for (i in 2 until length - 1) {
            val element = el[i]
            when (element) {
                PLUS -> {
                    // Each '+' closes one part; the text after the last '+' is added after the
                    // loop. For example, "#{a + b}" yields parts "a " and " b", which are trimmed
                    // before they are classified and compiled.
                    parsers.add(strToParser(valueBuilder))
                    valueBuilder.delete(0, valueBuilder.length)
                }
                else -> {
                    valueBuilder.append(element)
                }
            }
        }
        // Adds the last part; for "#{a}" this is the only one, so a successful compile leaves at
        // least one parser.
        parsers.add(strToParser(valueBuilder))

        return true
    }

    override fun getStringValueFromEL(hkContext: HKContext, hkModel: HKModel?): String? {
        // An empty list means no compile succeeded; the stored text is returned, which is empty if
        // compile never ran.
        return if (parsers.isNotEmpty()) {
            var result = ""
            for (parser in parsers) {
                // Constant parts contribute their compiled text directly; other parts are
                // evaluated, and a null from them is appended as "null" by string concatenation.
                val stringValue = if (parser is ConstELParser) {
                    parser.getValue() ?: ""
                } else {
                    parser.getStringValueFromEL(hkContext, hkModel)
                }
                result += stringValue
            }
            result
        } else {
            getValue()
        }
    }

    override fun getValue(): String {
        return value
    }

    private fun strToParser(builder: StringBuilder): Parser {
        val text = builder.toString().trim()
        val parser =
            if (text.startsWith("@{") && text.endsWith("}")) {
                ThreeUnknownELParser()
            } else if (text.startsWith("\${") && text.endsWith("}")) {
                SimpleELParser()
            } else {
                ConstELParser()
            }
        parser.compile(text)
        return parser
    }

    companion object {
        private const val PLUS = '+'
        private const val SHARP = '#'
    }

}
