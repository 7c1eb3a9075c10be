/*
 * Provides a default Parser whose compile reports false and whose typed getters all return null,
 * so subclasses override only what they support. It also offers checkJsonArray, a shared guard
 * that confirms a JSON element is an array and that an index falls inside it before a caller reads
 * from it.
 */
package com.syronix.bridano.core.el

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import app.util5.LogHelper

open class ParserAdapter : Parser {
    private var value: String? = null

    /**
     * Reports false, meaning nothing was compiled, unless a subclass overrides it.
     */
    override fun compile(el: String?, isNeedCompile: Boolean): Boolean? {
        return false
    }

    override fun getValue(): String? {
        return value
    }

    /**
     * Each typed getter here returns null, so callers must treat null as no value.
     */
    override fun getBooleanValueFromEL(hkContext: HKContext, hkModel: HKModel?): Boolean? {
        return null
    }

    override fun getIntValueFromEL(hkContext: HKContext, hkModel: HKModel?): Int? {
        return null
    }

    override fun getJsonArrayFromEL(hkContext: HKContext, hkModel: HKModel?): JsonArray? {
        return null
    }

    override fun getJsonValueFromEL(hkContext: HKContext, hkModel: HKModel?): JsonObject? {
        return null
    }

    override fun getStringValueFromEL(hkContext: HKContext, hkModel: HKModel?): String? {
        return null
    }

    override fun getJsonElementListFromEL(hkContext: HKContext, hkModel: HKModel?): List<JsonElement>? {
        return null
    }

    /**
     * Checks non-null, then array type, then index range, in that order; the first failing check
     * logs and returns false.
     */
    fun checkJsonArray(element: JsonElement?, pos: Int, hkContext: HKContext): Boolean {
        if (element == null) {
            LogHelper.logError(hkContext, "element is null")
            return false
        }

        if (!element.isJsonArray) {
            LogHelper.logError(hkContext, "element is not JsonArray")
            return false
        }

        // A valid index needs pos < size. For example, size 3 accepts pos 0..2 and rejects 3. Each
        // failure is reported through LogHelper.logError before returning false.
        if (pos < 0 || element.asJsonArray.size() <= pos) {
            LogHelper.logError(hkContext, "index large than array size")
            return false
        }

        return true
    }
}
