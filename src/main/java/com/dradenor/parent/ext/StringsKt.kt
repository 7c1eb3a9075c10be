/*
 * Adds String helpers that parse a number with a fallback chosen by the caller, and one that tests
 * for a non-empty value. Each function first passes its receiver and arguments to PatchProxy, with
 * null as the instance because these are top-level functions, and returns the proxy result when it
 * is supported. Otherwise the number parsers hand the work to NumberParseUtils, and the emptiness
 * test uses the standard isNullOrEmpty. All of these functions read the one file-private
 * changeQuickRedirect.
 */
@file:JvmName("StringsKt")

package com.dradenor.parent.ext

import com.baidu.homework.common.utils.NumberParseUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Shared by every function in this file. It is private, so it can only be reached from here.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 安全转换为INT 数据异常返回传入的默认值
 */
fun String.safeToInt(defaultValue: Int = 0): Int {
    val patchRedirect = changeQuickRedirect;
    // The class list mirrors the signature, a String receiver and then a primitive int, and the
    // primitive int is also the expected return class.
    val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            defaultValue
        ),
        null,
        patchRedirect,
        true,
        50614,
        arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType),
        Int::class.javaPrimitiveType
    );
    if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Int;
    }

    return NumberParseUtils.parseIntOrDefault(this, defaultValue)

}

/**
 * 安全转换为LONG 数据异常返回传入的默认值
 */
fun String.safeToLong(defaultValue: Long = 0): Long {
    val patchRedirect = changeQuickRedirect;
    val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            defaultValue
        ),
        null,
        patchRedirect,
        true,
        50616,
        arrayOf<Class<*>?>(String::class.java, Long::class.javaPrimitiveType),
        Long::class.javaPrimitiveType
    );
    if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Long;
    }

    // Unlike the other parsers, this call passes the default first and the string second.
    return NumberParseUtils.parseLongOrDefault(defaultValue, this)
}

/**
 * 安全转换为float 数据异常返回传入的默认值
 */
fun String.safeToFloat(defaultValue: Float = 0f): Float {
    val patchRedirect = changeQuickRedirect;
    val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            defaultValue
        ),
        null,
        patchRedirect,
        true,
        50618,
        arrayOf<Class<*>?>(String::class.java, Float::class.javaPrimitiveType),
        Float::class.javaPrimitiveType
    );
    if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Float;
    }
    // toFloat() converts the parser's result to the Float that this function returns.
    return NumberParseUtils.parseFloatOrDefault(this, defaultValue).toFloat()
}

/**
 * 安全转换为double 数据异常返回传入的默认值
 */
fun String.safeToDouble(defaultValue: Double = 0.0): Double {
    val patchRedirect = changeQuickRedirect;
    val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            defaultValue
        ),
        null,
        patchRedirect,
        true,
        50620,
        arrayOf<Class<*>?>(String::class.java, Double::class.javaPrimitiveType),
        Double::class.javaPrimitiveType
    );
    if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Double;
    }
    return NumberParseUtils.parseDoubleOrDefault(this, defaultValue)
}

/**
 * 判定String不为null的扩展方法
 */
fun String?.isNotNullAndNotEmpty(): Boolean {
    val patchRedirect = changeQuickRedirect;
    val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this
        ),
        null,
        patchRedirect,
        true,
        50622,
        arrayOf<Class<*>?>(String::class.java),
        Boolean::class.javaPrimitiveType
    );
    if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Boolean;
    }
    // True only for a non-null string with at least one character. Both null and "" give false,
    // while " " gives true, because blanks are not trimmed.
    return !this.isNullOrEmpty()
}
