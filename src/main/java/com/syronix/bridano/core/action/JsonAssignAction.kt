/*
 * Copies a JSON template and stores the copy in the HKContext under a target name. String leaves
 * that ExpressionUtils treats as expressions are replaced by their evaluated results. The name and
 * template are set through the setters before execute or setAttrs runs. execute picks object or
 * array handling, resolveElement walks the tree recursively, and resolvePrimitive evaluates single
 * values.
 */
package com.syronix.bridano.core.action

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.ComponentNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.expr.ExpressionUtils

class JsonAssignAction private constructor(
    hkContext: HKContext
) : Action(hkContext) {
    private var targetName: String? = null
    private var value: JsonElement? = null
    fun setTargetName(targetName: String?) {
        this.targetName = targetName
    }

    fun setValue(value: JsonElement?) {
        this.value = value
    }

    /**
     * Ignores the incoming attrs and runs execute without view attributes, so expressions are
     * evaluated against the context alone.
     */
    override fun setAttrs(attrs: Map<String, String?>) {
        execute(attrs, null)
    }

    override fun execute(attrs: Map<String, String?>, viewAttributes: ViewAttributes?) {
        // A null or empty name stores nothing, and so does a template that is neither object nor
        // array.
        val name = targetName ?: return
        if (name.isEmpty()) {
            return
        }

        // 计算表达式, 结果保存到上下文
        if (value is JsonObject) {
            val el = resolveElement((value as JsonObject?)!!, viewAttributes)
            // resolveElement returns null for an empty object, so an empty template still stores
            // an empty JsonObject.
            val jsonObject = if (el is JsonObject) {
                el
            } else {
                JsonObject()
            }
            hkContext.putData(name, jsonObject)
        } else if (value is JsonArray) {
            // Created lazily, so an empty template array leaves this null, and null is what gets
            // stored.
            var newArr: JsonArray? = null
            for (el in value as JsonArray) {
                if (newArr == null) {
                    newArr = JsonArray()
                }
                newArr.add(resolveElement(el, viewAttributes))
            }
            hkContext.putData(name, newArr)
        }
    }

    /**
     * For example, {"a": <expression string>, "b": [], "c": 5} becomes {"a": "<result>", "c": 5}.
     * Empty nested arrays drop their key, and JsonNull values are skipped.
     */
    private fun resolveElement(
        element: JsonElement,
        viewAttributes: ViewAttributes?
    ): JsonElement? {
        var newElement: JsonElement? = null
        if (element is JsonPrimitive) {
            newElement = resolvePrimitive(element, viewAttributes)
        } else if (element is JsonObject) {
            val jsonObject = element.entrySet()
            val isEmpty = jsonObject.isEmpty()
            if (isEmpty) {
                return newElement
            }
            newElement = JsonObject()
            for ((key, value) in jsonObject) {
                if (value is JsonPrimitive) {
                    val jsonElement = resolvePrimitive(value, viewAttributes)
                    newElement.add(key, jsonElement)
                } else if (value is JsonObject) {
                    // An empty nested object resolves to null, which Gson's add stores as
                    // JsonNull.
                    newElement.add(key, resolveElement(value, viewAttributes))
                } else if (value is JsonArray) {
                    var jsonArray: JsonArray? = null
                    for (el in value) {
                        if (jsonArray == null) {
                            jsonArray = JsonArray()
                        }
                        jsonArray.add(resolveElement(el, viewAttributes))
                    }
                    if (jsonArray != null) {
                        newElement.add(key, jsonArray)
                    }
                }
            }
        } else if (element is JsonArray) {
            // Like the object case, an empty array yields null here rather than an empty
            // JsonArray.
            for (el in element) {
                if (newElement == null) {
                    newElement = JsonArray()
                }
                (newElement as JsonArray).add(resolveElement(el, viewAttributes))
            }
        }
        return newElement
    }

    private fun resolvePrimitive(
        primitive: JsonPrimitive,
        viewAttributes: ViewAttributes?
    ): JsonElement? {
        return if (ExpressionUtils.isExpression(primitive.asString)) {
            val result = ExpressionUtils.evalString(primitive.asString, hkContext, viewAttributes)
            // A null evaluation result becomes an empty string, so the key is kept.
            JsonPrimitive(result ?: "")
        } else {
            // Non-expression primitives are returned as the same instance, not copied.
            primitive
        }
    }

    /**
     * The constructor is private, so instances are built through this factory.
     */
    class JsonAssignActionFactory : HKNodeFactory {
        override fun create(hkContext: HKContext): ComponentNode {
            return newInstance(hkContext)
        }

        fun newInstance(hkContext: HKContext): JsonAssignAction {
            return JsonAssignAction(hkContext)
        }
    }

    companion object
}
