/*
 * Copies the configured jsonValue, replacing each string that is a template expression with its
 * evaluated result, and stores the copy in the context under targetKey. Both callbacks end in
 * onTargetReady, which chooses between the object and array paths; transformElement then recurses
 * down to transformPrimitive at the leaves.
 */
package com.syronix.bridano.core.action

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import app.jsonpath.ExpressionEvaluator

/**
 * 复制配置的 json 值（对象或数组），其中字符串里的表达式会被求值替换，
 * 结果以 targetKey 存入上下文。
 **/
class JsonAction(hkContext: HKContext) : DependencyNode(hkContext) {
    var targetKey: String? = null
    var jsonValue: JsonElement? = null

    override fun onAttrsReady(attrs: Map<String, String>) {
        // Passes null data, so expressions are evaluated with no node data.
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, data: NodeData?) {
        // Without a key there is nowhere to store the result, so nothing is computed.
        if (targetKey.isNullOrEmpty()) {
            return
        }
        // Only objects and arrays are handled; a primitive, JsonNull or unset jsonValue stores
        // nothing.
        when (jsonValue) {
            is JsonObject -> {
                // An empty object makes transformElement return null, so the fallback stores a
                // fresh empty JsonObject.
                hkContext.putData(
                    targetKey, transformElement(jsonValue as JsonObject, data) as? JsonObject
                        ?: JsonObject()
                )
            }
            is JsonArray -> {
                // Stays null for an empty array, so that case stores null under targetKey, unlike
                // the object branch.
                var result: JsonArray? = null
                (jsonValue as JsonArray).filterIsInstance<JsonElement>().iterator().forEach {
                    if (result == null) {
                        result = JsonArray()
                    }
                    result?.add(transformElement(it, data))
                }
                hkContext.putData(targetKey, result)
            }
        }
    }

    fun transformElement(element: JsonElement, data: NodeData?): JsonElement? {
        var result: JsonElement? = null
        if (element is JsonPrimitive) {
            return transformPrimitive(element, data)
        } else if (element is JsonObject && !element.entrySet().isEmpty()) {
            val obj = JsonObject()
            element.entrySet().forEach { entry ->
                val key = entry.key
                val value = entry.value
                // Entries whose value is JsonNull match no branch and are dropped from the copy.
                if (value is JsonPrimitive) {
                    obj.add(key, transformPrimitive(value, data))
                } else if (value is JsonObject) {
                    // A nested empty object returns null here, which Gson's add stores as
                    // JsonNull.
                    obj.add(key, transformElement(value, data))
                } else if (value is JsonArray) {
                    var array: JsonArray? = null
                    value.filterIsInstance<JsonElement>().iterator().forEach {
                        if (array == null) {
                            array = JsonArray()
                        }
                        array?.add(transformElement(it, data))
                    }
                    // An empty nested array leaves array null, so its key is omitted.
                    if (array != null) {
                        obj.add(key, array)
                    }
                }
            }
            result = obj
        } else if (element is JsonArray) {
            element.filterIsInstance<JsonElement>().iterator().forEach {
                if (result == null) {
                    result = JsonArray()
                }
                result?.asJsonArray?.add(transformElement(it, data))
            }
        }
        return result
    }

    fun transformPrimitive(element: JsonPrimitive, data: NodeData?): JsonElement {
        var ret: JsonElement
        // asString also gives the text of numbers and booleans, e.g. 42 is tested as "42".
        ret = if (ExpressionEvaluator.isTemplateExpression(element.asString)) {
            // An evaluated template always becomes a string primitive, and a null result becomes
            // an empty string; non-template primitives are returned unchanged and keep their type.
            JsonPrimitive(ExpressionEvaluator.evalString(element.asString, hkContext, data) ?: "")
        } else {
            element
        }
        return ret
    }

    class Factory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return JsonAction(hkContext)
        }
    }
}
