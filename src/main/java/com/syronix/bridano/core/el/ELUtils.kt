/*
 * Recognises strings of the form `${...}`, `@{...}` or `#{...}` and resolves them through a Parser
 * against an HKContext and an optional HKModel. The is* predicates only test that outer shape.
 * Each get*FromEL method picks a parser by prefix, calls compile, and asks that parser for the
 * typed value only when compile returns true. The `#` form is accepted only by the String getter;
 * the typed getters log an error for it and return null or false. Every method first gives
 * PatchProxy the chance to answer in its place.
 */
package com.syronix.bridano.core.el

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import app.util5.LogHelper

object ELUtils {

    /**
     * Passed to every PatchProxy.proxy call in this object, so one assignment here affects all of
     * its methods.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A string counts when it is longer than 3 characters, starts with '$', '@' or '#', has
     * LEFT_BRACE second and RIGHT_BRACE last. The text between the braces is not examined.
     * Example: "${a}" (length 4) passes, "${}" (length 3) fails, and "${a" fails on its last
     * character.
     */
    @JvmStatic
    fun isEL(value: String?): Boolean {
        // If PatchProxy reports isSupported, its result is returned and the body below never runs;
        // the same step opens each method here.
        PatchProxy.proxy(arrayOf<Any?>(value), null, changeQuickRedirect, true, 29170, arrayOf(String::class.java), Boolean::class.javaPrimitiveType).also {
            if (it.isSupported) return it.result as Boolean
        }
        if (value.isNullOrEmpty()) return false
        value.length.also {
            if (it > 3) {
                if (value[0] == '$'
                        && value[1] == Parser.LEFT_BRACE
                        && value[it - 1] == Parser.RIGHT_BRACE) {
                    return true
                }
                if (value[0] == '@'
                        && value[1] == Parser.LEFT_BRACE
                        && value[it - 1] == Parser.RIGHT_BRACE) {
                    return true
                }
                if (value[0] == '#'
                        && value[1] == Parser.LEFT_BRACE
                        && value[it - 1] == Parser.RIGHT_BRACE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same length and brace rule as isEL, but only for the '$' prefix.
     */
    @JvmStatic
    fun isSimpleEL(value: String?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(value), null, changeQuickRedirect, true, 29171, arrayOf(String::class.java), Boolean::class.javaPrimitiveType).also {
            if (it.isSupported) return it.result as Boolean
        }
        if (value.isNullOrEmpty()) return false
        value.length.also {
            if (it > 3) {
                if (value[0] == '$'
                        && value[1] == Parser.LEFT_BRACE
                        && value[it - 1] == Parser.RIGHT_BRACE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same length and brace rule as isEL, but only for the '@' prefix.
     */
    @JvmStatic
    fun isThreeUnknownEL(value: String?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(value), null, changeQuickRedirect, true, 29172, arrayOf(String::class.java), Boolean::class.javaPrimitiveType).also {
            if (it.isSupported) return it.result as Boolean
        }
        if (value.isNullOrEmpty()) return false
        value.length.also {
            if (it > 3) {
                if (value[0] == '@'
                        && value[1] == Parser.LEFT_BRACE
                        && value[it - 1] == Parser.RIGHT_BRACE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same length and brace rule as isEL, but only for the '#' prefix, which the typed getters
     * below refuse.
     */
    @JvmStatic
    fun isUnionEL(value: String?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(value), null, changeQuickRedirect, true, 29173, arrayOf(String::class.java), Boolean::class.javaPrimitiveType).also {
            if (it.isSupported) return it.result as Boolean
        }
        if (value.isNullOrEmpty()) return false
        value.length.also {
            if (it > 3) {
                if (value[0] == '#'
                        && value[1] == Parser.LEFT_BRACE
                        && value[it - 1] == Parser.RIGHT_BRACE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Input that is not an expression comes back unchanged: null gives null, "" gives "", and
     * "abc" gives "abc".
     */
    @JvmStatic
    fun getStringValueFromEL(key: String?, hkContext: HKContext, hkModel: HKModel? = null): String? {
        PatchProxy.proxy(arrayOf<Any?>(key, hkContext, hkModel), null, changeQuickRedirect, true, 29177, arrayOf(String::class.java, HKContext::class.java, HKModel::class.java), String::class.java).also {
            if (it.isSupported) return it.result as String?
        }
        if (key.isNullOrEmpty()) return key
        if (!isEL(key)) return key
        // The prefixes are tested in the order '#', '@', '$'. Because isEL already held, one of
        // these three always matches.
        val parser = when {
            isUnionEL(key) -> UnionELParser()
            isThreeUnknownEL(key) -> ThreeUnknownELParser()
            isSimpleEL(key) -> SimpleELParser()
            else -> ConstELParser()
        }
        // compile returns Boolean?, so both false and null fall back to returning the raw key, not
        // null.
        if (parser.compile(key) == true) return parser.getStringValueFromEL(hkContext, hkModel)
        return key
    }

    /**
     * Returns null for a null or empty key, a '#' key, or a failed compile. Unlike the String
     * getter, a non-expression key is not passed back; it goes to ConstELParser.
     */
    @JvmStatic
    fun getJsonValueFromEL(key: String?, hkContext: HKContext, hkModel: HKModel? = null): JsonObject? {
        PatchProxy.proxy(arrayOf<Any?>(key, hkContext, hkModel), null, changeQuickRedirect, true, 29179, arrayOf(String::class.java, HKContext::class.java, HKModel::class.java), JsonObject::class.java).also {
            if (it.isSupported) return it.result as JsonObject?
        }
        if (key.isNullOrEmpty()) return null
        if (isUnionEL(key)) {
            // A '#' expression can only yield text, so an object result is refused with a logged
            // error.
            LogHelper.logError(hkContext, "返回值为 JsonObject 类型，不支持表达式的拼接操作")
            return null
        }
        // Any key without an '@' or '$' prefix, including plain text, reaches ConstELParser.
        val parser = when {
            isThreeUnknownEL(key) -> ThreeUnknownELParser()
            isSimpleEL(key) -> SimpleELParser()
            else -> ConstELParser()
        }
        if (parser.compile(key) == true) return parser.getJsonValueFromEL(hkContext, hkModel)
        return null
    }

    /**
     * Follows the same flow as getJsonValueFromEL, but asks the parser for a JsonArray.
     */
    @JvmStatic
    fun getJsonArrayFromEL(key: String?, hkContext: HKContext, hkModel: HKModel? = null): JsonArray? {
        PatchProxy.proxy(arrayOf<Any?>(key, hkContext, hkModel), null, changeQuickRedirect, true, 29181, arrayOf(String::class.java, HKContext::class.java, HKModel::class.java), JsonArray::class.java).also {
            if (it.isSupported) return it.result as JsonArray?
        }
        if (key.isNullOrEmpty()) return null
        if (isUnionEL(key)) {
            LogHelper.logError(hkContext, "返回值为 JsonArray 类型，不支持表达式的拼接操作")
            return null
        }
        val parser = when {
            isThreeUnknownEL(key) -> ThreeUnknownELParser()
            isSimpleEL(key) -> SimpleELParser()
            else -> ConstELParser()
        }
        if (parser.compile(key) == true) return parser.getJsonArrayFromEL(hkContext, hkModel)
        return null
    }

    /**
     * Follows the same flow as getJsonValueFromEL, but asks the parser for a list of elements.
     */
    @JvmStatic
    fun getJsonElementListFromEL(key: String?, hkContext: HKContext, hkModel: HKModel? = null): List<JsonElement>? {
        PatchProxy.proxy(arrayOf<Any?>(key, hkContext, hkModel), null, changeQuickRedirect, true, 29183, arrayOf(String::class.java, HKContext::class.java, HKModel::class.java), List::class.java).also {
            if (it.isSupported) return it.result as MutableList<JsonElement>?
        }
        if (key.isNullOrEmpty()) return null
        if (isUnionEL(key)) {
            LogHelper.logError(hkContext, "返回值为 List 类型，不支持表达式的拼接操作")
            return null
        }
        val parser = when {
            isThreeUnknownEL(key) -> ThreeUnknownELParser()
            isSimpleEL(key) -> SimpleELParser()
            else -> ConstELParser()
        }
        if (parser.compile(key) == true) return parser.getJsonElementListFromEL(hkContext, hkModel)
        return null
    }

    /**
     * hkModel has no default here, so callers must pass it explicitly, even when it is null.
     */
    @JvmStatic
    fun getIntValueFromEL(key: String?, hkContext: HKContext, hkModel: HKModel?): Int? {
        PatchProxy.proxy(arrayOf<Any?>(key, hkContext, hkModel), null, changeQuickRedirect, true, 29174, arrayOf(String::class.java, HKContext::class.java, HKModel::class.java), Int::class.javaObjectType).also {
            if (it.isSupported) return it.result as Int?
        }
        if (key.isNullOrEmpty()) return null
        if (isUnionEL(key)) {
            LogHelper.logError(hkContext, "返回值为 int 类型，不支持表达式的拼接操作")
            return null
        }
        val parser = when {
            isThreeUnknownEL(key) -> ThreeUnknownELParser()
            isSimpleEL(key) -> SimpleELParser()
            else -> ConstELParser()
        }
        if (parser.compile(key) == true) {
            return parser.getIntValueFromEL(hkContext, hkModel)
        }
        return null
    }

    /**
     * Never returns null. An empty key, a '#' key, a failed compile or a null parser result all
     * become false.
     */
    @JvmStatic
    fun getBooleanValueFromEL(key: String?, hkContext: HKContext, hkModel: HKModel? = null): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(key, hkContext, hkModel), null, changeQuickRedirect, true, 29175, arrayOf(String::class.java, HKContext::class.java, HKModel::class.java), Boolean::class.javaPrimitiveType).also {
            if (it.isSupported) return it.result as Boolean
        }
        if (key.isNullOrEmpty()) return false
        if (isUnionEL(key)) {
            LogHelper.logError(hkContext, "返回值为 boolean 类型，不支持表达式的拼接操作")
            return false
        }
        val parser = when {
            isThreeUnknownEL(key) -> ThreeUnknownELParser()
            isSimpleEL(key) -> SimpleELParser()
            else -> ConstELParser()
        }
        if (parser.compile(key) == true) {
            // The early return fires only for a non-null parser result; a null result falls
            // through to false.
            parser.getBooleanValueFromEL(hkContext, hkModel)?.also { return it }
        }
        return false
    }

}
