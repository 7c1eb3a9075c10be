/*
 * Builds a Litho component that pairs a view class with a view-model object filled from JSON.
 * onCreateComponent reads the viewmodelclass key from vieModelJsonObj and resolves it through
 * HKEngine to a class path. It loads that class by reflection and hands it to constructJsonObject,
 * which evaluates each matching JSON value as EL against the current HKModel. The viewclass
 * attribute is resolved the same way, and a BizViewComponent is built only when both a view class
 * path and a view-model instance exist; otherwise a PlaceholderComponent stands in. If
 * vieModelJsonObj is still null when onCreateComponent runs, the placeholder is always produced.
 */
package com.syronix.bridano.core.litho

import androidx.annotation.CallSuper
import com.facebook.litho.Component
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.HKEngine
import com.syronix.bridano.core.base.HKBaseComponent
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.el.ELUtils
import com.syronix.bridano.core.litho.widget.PlaceholderComponent
import app.util5.LogHelper

class HKBizComponent(hkContext: HKContext) : HKBaseComponent<BizViewComponent.Builder>(hkContext) {

    /**
     * JSON for the view model: its viewmodelclass key picks the class, and its other keys set that
     * class's fields.
     */
    var vieModelJsonObj: JsonObject? = null

    // Creates an instance of modelClass and fills every declared field whose name
    // matches a JSON key with that key's EL-evaluated value.
    private fun constructJsonObject(
        jsonObject: JsonObject,
        hkModel: HKModel,
        modelClass: Class<*>?
    ): Any? {
        val entries = jsonObject.entrySet()
        // Empty JSON or an unresolved class yields null, which makes onCreateComponent fall back
        // to the placeholder.
        if (entries.isNullOrEmpty() || modelClass == null) {
            return null
        }
        // Class.newInstance needs an accessible no-argument constructor, and nothing here catches
        // what it throws.
        val newInstance = modelClass.newInstance()
        val fieldsMap = LinkedHashMap<String, Class<*>>()
        // Only fields declared on modelClass itself are collected, so inherited fields are never
        // filled.
        modelClass.declaredFields.forEach { field ->
            field.isAccessible = true
            val name = field.name
            val fieldType = field.type
            fieldsMap[name] = fieldType
        }
        entries.forEach { entry ->
            val key = entry.key
            val value = entry.value
            val fieldType = fieldsMap[key]
            // Keys with no field of the same name are skipped without error.
            fieldType?.let {
                val field = modelClass.getDeclaredField(key)
                field.isAccessible = true
                // Matching is by exact declared type; every other type, String included, goes to
                // the else branch and receives the evaluated string.
                when (fieldType) {
                    // Every JSON value is read with asString, so the EL expression arrives as a
                    // string even for array and object fields.
                    JsonArray::class.java -> {
                        field.set(
                            newInstance,
                            ELUtils.getJsonArrayFromEL(value.asString, hkContext, hkModel)
                        )
                    }
                    JsonObject::class.java -> {
                        field.set(
                            newInstance,
                            ELUtils.getJsonValueFromEL(value.asString, hkContext, hkModel)
                        )
                    }
                    JsonPrimitive::class.java -> {
                        val jsonValueElFormat = ELUtils.getStringValueFromEL(
                            value.asString,
                            hkContext,
                            hkModel
                        )
                        field.set(newInstance, JsonPrimitive(jsonValueElFormat))
                    }
                    else -> {
                        val jsonValueElFormat = ELUtils.getStringValueFromEL(
                            value.asString,
                            hkContext,
                            hkModel
                        )
                        field.set(newInstance, jsonValueElFormat)
                    }
                }
            }
        }
        return newInstance
    }

    @CallSuper
    override fun onCreateComponent(model: HKModel): Component? {
        val biz = HKEngine.getInstance()
        // Copied into a local so the null check below can smart-cast it, which a mutable property
        // does not allow.
        val vieModelJsonObj = vieModelJsonObj
        // A missing key gives an empty name, and a name with no registered path gives an empty
        // path.
        val bizName = vieModelJsonObj?.get("viewmodelclass")?.asString ?: ""
        val nodeClassPath = biz.getHKBizNodeClassPath(bizName) ?: ""
        val modelClazz = try {
            // An empty or unknown path makes Class.forName throw; the error is logged and
            // modelClazz becomes null, which leads to the placeholder.
            Class.forName(nodeClassPath)
        } catch (e: Exception) {
            LogHelper.logError(hkContext, e.message)
            null
        }
        var bizInstance: Any? = null
        if (vieModelJsonObj != null && modelClazz != null) {
            bizInstance = constructJsonObject(vieModelJsonObj, model, modelClazz)
        }
        // The view class comes from the node's attributes, not from vieModelJsonObj.
        val viewClassName = attrs["viewclass"] as String?
        if (viewClassName.isNullOrEmpty()) {
            builder = PlaceholderComponent.create(c)
        } else {
            val viewClassPath = HKEngine.getInstance().getHKBizNodeClassPath(viewClassName)
            // Both a resolved view path and a view-model instance are required; if either is
            // missing, the placeholder is used.
            builder = if (!viewClassPath.isNullOrEmpty() && bizInstance != null) {
                val build = BizViewComponent.create(c)
                build.viewClassPath(viewClassPath)
                build.viewModel(bizInstance)
                build
            } else PlaceholderComponent.create(c)
        }
        return builder?.build()
    }

    companion object {
        const val nodeTag = "component"
    }

    /**
     * Returns a new HKBizComponent, bound to the given context, on each call.
     */
    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKBizComponent {
            return HKBizComponent(hkContext)
        }
    }
}
