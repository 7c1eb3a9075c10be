/*
 * Default ExpressionHandler that subclasses extend, overriding only the evaluations they support:
 * compile reports false and the evaluate methods return null, except evaluateString, which throws.
 * isValidArrayIndex is a shared helper that checks an element is a JSON array and that an index
 * falls inside it, logging the reason through LogHelper when not.
 */
package app.jsonpath

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.NodeData
import app.util5.LogHelper

open class BaseExpression : ExpressionHandler {
    override fun compile(expression: String?): Boolean? {
        return false
    }

    override fun evaluateString(hkContext: HKContext, nodeData: NodeData?): String? {
        // Any handler reached through evalString must override this, since the base version throws
        // instead of returning null.
        throw NullPointerException()
    }

    override fun evaluateJson(hkContext: HKContext, nodeData: NodeData?): JsonObject? {
        return null
    }

    override fun evaluateArray(hkContext: HKContext, nodeData: NodeData?): JsonArray? {
        return null
    }

    override fun evaluateInt(hkContext: HKContext, nodeData: NodeData?): Int? {
        return null
    }

    override fun evaluateBoolean(hkContext: HKContext, nodeData: NodeData?): Boolean? {
        return null
    }

    override fun evaluateList(hkContext: HKContext, nodeData: NodeData?): List<JsonElement>? {
        return null
    }

    /**
     * Returns true only for 0 <= index < size; with a three-element array, index 3 or -1 logs an
     * error and returns false, as does a null or non-array element.
     */
    fun isValidArrayIndex(element: JsonElement?, index: Int, hkContext: HKContext): Boolean {
        if (element != null && element.isJsonArray) {
            return if (index < 0 || element.asJsonArray.size() <= index) {
                LogHelper.logError(hkContext, "index large than array size")
                false
            } else {
                true
            }
        } else {
            LogHelper.logError(hkContext, "element is not JsonArray")
            return false
        }
    }
}
