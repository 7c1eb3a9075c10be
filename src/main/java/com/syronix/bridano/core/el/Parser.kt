/*
 * Defines the contract for an expression parser. compile takes the expression text and reports
 * success; after that, the get*FromEL methods resolve it against an HKContext and an optional
 * HKModel into text, JSON, an Int or a Boolean.
 */
package com.syronix.bridano.core.el

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel

interface Parser {

    companion object {
        /**
         * These are the characters ELUtils expects at index 1 and at the last index.
         */
        const val LEFT_BRACE = '{';

        const val RIGHT_BRACE = '}';
    }

    fun getValue(): String?

    fun getStringValueFromEL(hkContext: HKContext, hkModel: HKModel?): String?;

    fun getJsonValueFromEL(hkContext: HKContext, hkModel: HKModel?): JsonObject?;

    fun getJsonArrayFromEL(hkContext: HKContext, hkModel: HKModel?): JsonArray?;

    fun getJsonElementListFromEL(hkContext: HKContext, hkModel: HKModel?): List<JsonElement>?;

    fun getIntValueFromEL(hkContext: HKContext, hkModel: HKModel?): Int?;

    fun getBooleanValueFromEL(hkContext: HKContext, hkModel: HKModel?): Boolean?;

    fun compile(el: String?, isNeedCompile: Boolean = true): Boolean?;

}
