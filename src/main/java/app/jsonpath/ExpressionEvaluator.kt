/*
 * Turns a configuration string into a typed value by picking a handler from its wrapper: "@{...}"
 * goes to TernaryExpr, "${...}" to PathExpression, anything else to LiteralExpr, and "#{...}"
 * concatenation to ConcatExpr only when a string is wanted. Each eval call creates a fresh
 * handler, calls compile with the whole string and evaluates only if compile returned true. The
 * typed evaluators reject "#{...}" with a logged error; on empty input or a failed compile they
 * fall back to null, false, or, for strings, the input itself.
 */
package app.jsonpath

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.NodeData
import app.util5.LogHelper
import com.meituan.robust.ChangeQuickRedirect

object ExpressionEvaluator {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun evalJsonObject(str: String?, hkContext: HKContext, nodeData: NodeData?): JsonObject? {
        var expressionHandler: ExpressionHandler? = null
        if(str.isNullOrEmpty()) {
            return null
        }

        // Concatenation yields text, so it is refused here before any handler is built.
        if (isHashExpression(str)) {
            LogHelper.logError(hkContext, "返回值为 JsonObject 类型，不支持表达式的拼接操作")
            return null
        }

        // A plain value such as "abc" falls through to LiteralExpr, whose inherited evaluateJson
        // returns null, so only the two template forms can produce an object here.
        expressionHandler = when {
            isAtExpression(str) -> {
                TernaryExpr()
            }
            isDollarExpression(str) -> {
                PathExpression()
            }
            else -> {
                LiteralExpr()
            }
        }
        if (expressionHandler.compile(str) == true) {
            return expressionHandler.evaluateJson(hkContext, nodeData)
        }
        return null
    }

    @JvmStatic
    fun evalList(str: String?, hkContext: HKContext, nodeData: NodeData?): List<JsonElement>? {
        var expressionHandler: ExpressionHandler? = null
        if(str.isNullOrEmpty()) {
            return null
        }

        if (isHashExpression(str)) {
            LogHelper.logError(hkContext, "返回值为 List 类型，不支持表达式的拼接操作")
            return null
        }

        expressionHandler = when {
            isAtExpression(str) -> {
                TernaryExpr()
            }
            isDollarExpression(str) -> {
                PathExpression()
            }
            else -> {
                LiteralExpr()
            }
        }
        if (expressionHandler.compile(str) == true) {
            return expressionHandler.evaluateList(hkContext, nodeData)
        }
        return null
    }

    /**
     * 通过 bridano 的变量引擎解析布尔类型的变量
     */
    @JvmStatic
    fun evalBoolean(str: String?, hkContext: HKContext, nodeData: NodeData? = null): Boolean {
        var expressionHandler: ExpressionHandler? = null
        if(str.isNullOrEmpty()) {
            return false
        }

        if (isHashExpression(str)) {
            LogHelper.logError(hkContext, "返回值为 boolean 类型，不支持表达式的拼接操作")
            return false
        }

        // For a literal, LiteralExpr.evaluateBoolean maps "false", "null" and "0" to false and any
        // other text to true.
        expressionHandler = when {
            isAtExpression(str) -> {
                TernaryExpr()
            }
            isDollarExpression(str) -> {
                PathExpression()
            }
            else -> {
                LiteralExpr()
            }
        }
        // A failed compile and a null evaluation both end as false, so callers cannot tell a
        // missing value from a real false.
        if (expressionHandler.compile(str) == true) {
            val value = expressionHandler.evaluateBoolean(hkContext, nodeData)
            if(value != null) {
                return value
            }
        }
        return false
    }

    /**
     * 解析字符串类型的变量，只有该类型支持 #{...} 拼接表达式
     */
    @JvmStatic
    fun evalString(str: String?, hkContext: HKContext, nodeData: NodeData? = null) : String? {
        var expressionHandler: ExpressionHandler? = null
        if(str.isNullOrEmpty()) {
            return str
        }

        // Text without a template wrapper, such as "hello", is returned unchanged without building
        // any handler.
        if (!isTemplateExpression(str)) {
            return str
        }

        expressionHandler = when {
            // "#{...}" is tested first because only this evaluator accepts concatenation.
            isHashExpression(str) -> {
                ConcatExpr()
            }
            isAtExpression(str) -> {
                TernaryExpr()
            }
            isDollarExpression(str) -> {
                PathExpression()
            }
            else -> {
                LiteralExpr()
            }
        }
        if (expressionHandler.compile(str) == true) {
            return expressionHandler.evaluateString(hkContext, nodeData)
        }
        // When compile fails, the raw expression string itself is returned, not null.
        return str
    }


    @JvmStatic
    fun isTemplateExpression(str: String?): Boolean {
        return isDollarExpression(str) || isAtExpression(str) || isHashExpression(str)
    }

    /**
     * Checks only the first two characters and the last one, and needs at least four characters:
     * "${}" is false, "${a}" is true, and "${a} ${b}" also counts because it starts with "${" and
     * ends with "}".
     */
    @JvmStatic
    fun isDollarExpression(str: String?): Boolean {
        if (str.isNullOrEmpty()) {
            // false
        } else if (str.length > 3) {
            val first = str[0]
            val second = str[1]
            val last = str[str.length - 1]
            if (first == '$' && second == '{' && last == '}') {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是 @{...} 表达式
     */
    @JvmStatic
    fun isAtExpression(str: String?): Boolean {
        if (str.isNullOrEmpty()) {
            // false
        } else if (str.length > 3) {
            val first = str[0]
            val second = str[1]
            val last = str[str.length - 1]
            if (first == '@' && second == '{' && last == '}') {
                return true;
            }
        }
        return false;
    }

    /**
     * Same shape test as isDollarExpression with '#' as the marker; the evaluators use it to route
     * "#{...}" to ConcatExpr or to reject it.
     */
    @JvmStatic
    fun isHashExpression(str: String?): Boolean {
        if (str.isNullOrEmpty()) {
            // false
        } else if (str.length > 3) {
            val first = str[0]
            val second = str[1]
            val last = str[str.length - 1]
            if (first == '#' && second == '{' && last == '}') {
                return true;
            }
        }
        return false;
    }

}
