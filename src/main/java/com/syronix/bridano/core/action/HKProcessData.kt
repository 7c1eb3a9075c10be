/*
 * Builds a JSON value from the template in dataDefine and stores it in context data under the key
 * in to, resolving EL expressions found in primitive values against the context and an optional
 * model. doInvoke chooses a branch by the template's top-level type, and constructJsonElement
 * walks the tree recursively, handing each primitive to processJsonPrimitive. The fields are set
 * before invocation, and instances come only through NodeCreator because the constructor is
 * private.
 */
package com.syronix.bridano.core.action

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.HKAction
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.el.ELUtils

class HKProcessData private constructor(hkContext: HKContext) : HKAction(hkContext) {

    /**
     * Only a JsonObject or JsonArray produces output; any other value makes doInvoke write
     * nothing.
     */
    var dataDefine: JsonElement? = null

    var to: String? = null

    override fun doInvoke(attrs: Map<String, String>) {
        doInvoke(attrs, null)
    }

    override fun doInvoke(attrs: Map<String, String>, model: HKModel?) {
        if (to.isNullOrEmpty()) return

        if (dataDefine is JsonObject) {
            val realJsonElement = constructJsonElement(dataDefine as JsonObject, model)
            // An empty template object makes constructJsonElement return null, so the stored value
            // falls back to a fresh empty JsonObject.
            val result = (realJsonElement as? JsonObject) ?: JsonObject()
            hkContext.putData(this.to, result)
        } else if (dataDefine is JsonArray) {
            // Stays null for an empty template array, so putData then receives null rather than an
            // empty array.
            var array: JsonArray? = null
            (dataDefine as JsonArray).mapNotNull {
                if (it is JsonElement) {
                    return@mapNotNull it
                }
                return@mapNotNull null
            }.forEach {
                if (array == null) {
                    array = JsonArray()
                }
                array?.add(constructJsonElement(it, model))
            }

            hkContext.putData(this.to, array)
        }
    }

    // Resolves EL expressions in primitive values, recursing into objects and arrays.
    private fun constructJsonElement(jsonElement: JsonElement, hkModel: HKModel?): JsonElement? {
            when (jsonElement) {
                is JsonPrimitive -> {
                    return processJsonPrimitive(jsonElement as JsonPrimitive, hkModel)
                }

                is JsonObject -> {
                    val result = jsonElement as JsonObject
                    val entrySet = result.entrySet()
                    // An empty object yields null; when nested, the parent's add receives that
                    // null for its key.
                    if (entrySet.isEmpty()) {
                        return null
                    }
                    var jsonObject:JsonObject = JsonObject()

                    for (mutableEntry in entrySet) {
                        val key = mutableEntry.key
                        // Entries whose value matches no branch, such as JSON null, are left out
                        // of the copy.
                        when (val value = mutableEntry.value) {
                            is JsonPrimitive -> {
                                jsonObject.add(key, processJsonPrimitive(value , hkModel))
                            }
                            is JsonObject -> {
                                jsonObject.add(key, constructJsonElement(value, hkModel))
                            }
                            is JsonArray -> {
                                // An empty nested array leaves this null, so its key is omitted,
                                // e.g. {"a":[],"b":"x"} becomes {"b":"x"}.
                                var array: JsonArray? = null
                                value.mapNotNull {
                                    if (it is JsonElement) {
                                        return@mapNotNull it
                                    }
                                    return@mapNotNull null
                                }.forEach {
                                    if (array == null) {
                                        array = JsonArray()
                                    }
                                    array?.add(constructJsonElement(it, hkModel))
                                }
                                array?.let {
                                    jsonObject.add(key, it)
                                }
                            }
                        }
                    }
                    return jsonObject
                }

                is JsonArray -> {
                    var array: JsonArray? = null
                    jsonElement.mapNotNull {
                        if (it is JsonElement) {
                            return@mapNotNull it
                        }
                        return@mapNotNull null
                    }.forEach {
                        if (array == null) {
                            array = JsonArray()
                        }
                        array?.add(constructJsonElement(it, hkModel))
                    }
                    return array
                }
            }
            return null
        }

        private fun processJsonPrimitive(jsonPrimitive: JsonPrimitive, hkModel: HKModel?): JsonElement {
            // asString is read for every primitive, so a number or boolean is checked in its text
            // form.
            if (ELUtils.isEL(jsonPrimitive.asString)) {
                // Any resolved value becomes a string primitive and a null result becomes an empty
                // string, so a resolved EL value never yields a number or JSON null.
                return JsonPrimitive(ELUtils.getStringValueFromEL(jsonPrimitive.asString, hkContext, hkModel) ?: "")
            }
            // Non-EL primitives keep their original type and instance.
            return jsonPrimitive
        }

        companion object {
            const val nodeTag = "processData"
        }

        class NodeCreator : IHKNodeCreator {
            /**
             * Each call returns a new action bound to the given context.
             */
            override fun createNode(hkContext: HKContext): HKProcessData = HKProcessData(hkContext)
        }
    }
