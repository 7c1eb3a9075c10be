/*
 * Gives each Expression method a do-nothing default, so subclasses override only the forms they
 * support. Here parse reports false and each evaluate variant returns null. It also adds a shared
 * bounds check for JSON array indexes.
 */
package com.syronix.bridano.core.expr

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes
import app.util5.LogHelper

/**
 * 表达式基类
 *
 */
open class BaseExpression: Expression {
    override fun parse(expression: String?, flag: Boolean): Boolean? {
        return false
    }

    override fun evaluate(hkContext: HKContext, attributes: ViewAttributes?):String? {
        return null
    }

    override fun evaluateIndex(hkContext: HKContext, attributes: ViewAttributes?): Int? {
        return null
    }

    override fun evaluateCondition(hkContext: HKContext, attributes: ViewAttributes?): Boolean? {
        return null
    }

    override fun evaluateArray(hkContext: HKContext, attributes: ViewAttributes?): JsonArray? {
        return null
    }

    override fun evaluateObject(hkContext: HKContext, attributes: ViewAttributes?): JsonObject? {
        return null
    }

    override fun evaluateList(hkContext: HKContext, attributes: ViewAttributes?): List<JsonElement>? {
        return null
    }

    open fun getText(): String? = null

    /**
     * Logs the reason and returns false when the element is null, when it is not an array, or when
     * the index falls outside 0 until size. For example, index 3 on a three-element array fails
     * because 3 <= size 3.
     */
    fun isIndexInRange(element: JsonElement?, index: Int, hkContext: HKContext):Boolean {
        if (element == null) {
            LogHelper.logError(hkContext, "element is null")
            return false
        }
        if (!element.isJsonArray) {
            LogHelper.logError(hkContext, "element is not JsonArray")
            return false
        }
        if (index < 0 || element.asJsonArray.size() <= index) {
            LogHelper.logError(hkContext, "index large than array size")
            return false
        }
        return true
    }
}
