package app.jsonpath

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.NodeData

/**
 * A compiled bridano expression: [compile] parses the text once, and each evaluate method reads
 * the result as one type against a context and an optional node.
 */
interface ExpressionHandler {
    fun compile(expression: String?): Boolean?

    fun evaluateString(hkContext: HKContext, nodeData: NodeData?): String?

    fun evaluateJson(hkContext: HKContext, nodeData: NodeData?): JsonObject?

    fun evaluateArray(hkContext: HKContext, nodeData: NodeData?): JsonArray?

    fun evaluateInt(hkContext: HKContext, nodeData: NodeData?): Int?

    fun evaluateBoolean(hkContext: HKContext, nodeData: NodeData?): Boolean?

    fun evaluateList(hkContext: HKContext, nodeData: NodeData?): List<JsonElement>?

    /**
     * Compiles a part of a larger expression (a ternary's condition or branch, a concatenation's
     * segment).
     */
    object NodeInit {
        @JvmStatic
        fun initialize(handler: ExpressionHandler, expression: String?): Boolean? {
            return handler.compile(expression)
        }
    }
}
