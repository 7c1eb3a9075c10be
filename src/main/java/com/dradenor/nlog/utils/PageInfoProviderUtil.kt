/*
 * Turns the custom parameters a page object exposes into a flat string array for page show and
 * page hide logging. Both public methods try to treat the object as a CustomParamsProvider: hide
 * reads its params, show reads its headers, and mapToArray flattens whichever map came back. An
 * object that is not a provider, or one that returns a null map, yields an empty array. Each
 * method first calls PatchProxy.proxy with its own id and returns that result when isSupported is
 * true.
 */
package com.dradenor.nlog.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import nlog.api.CustomParamsProvider

object PageInfoProviderUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun customParamsForPageHideLog(obj: Any?): Map<String, String>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(obj), this,
            changeQuickRedirect, false, 46809,
            arrayOf(Any::class.java), Map::class.java)
        if (result.isSupported) {
            return result.result as Map<String, String>?
        }

        // The safe cast gives null for objects that are not providers instead of throwing.
        val provider = obj as? CustomParamsProvider
        return provider?.params
    }

    private fun customParamsForPageShowLog(obj: Any?): Map<String, String>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(obj), this,
            changeQuickRedirect, false, 46808,
            arrayOf(Any::class.java), Map::class.java)
        if (result.isSupported) {
            return result.result as Map<String, String>?
        }

        val provider = obj as? CustomParamsProvider
        // Show logging uses headers, whereas hide logging uses params.
        return provider?.headers
    }

    private fun Map<String, String>?.mapToArray(): Array<String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), this@PageInfoProviderUtil,
            changeQuickRedirect, false, 46812,
            arrayOf(Map::class.java), Array<String>::class.java)
        if (result.isSupported) {
            return result.result as Array<String>
        }

        // Keys and values alternate in map iteration order, so mapOf("a" to "1", "b" to "2")
        // becomes ["a", "1", "b", "2"]; a null map gives an empty array.
        val list = arrayListOf<String>()
        this?.let {
            for ((key, value) in it) {
                val safeKey = key
                val safeValue = value
                list.add(safeKey)
                list.add(safeValue)
            }
        }
        return list.toTypedArray()
    }

    fun customParamsArrayForPageHide(obj: Any): Array<String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(obj), this,
            changeQuickRedirect, false, 46811,
            arrayOf(Any::class.java), Array<String>::class.java)
        if (result.isSupported) {
            return result.result as Array<String>
        }

        // Never returns null: a missing provider or a missing map both end as an empty array.
        return customParamsForPageHideLog(obj).mapToArray()
    }

    fun customParamsArrayForPageShow(obj: Any): Array<String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(obj), this,
            changeQuickRedirect, false, 46810,
            arrayOf(Any::class.java), Array<String>::class.java)
        if (result.isSupported) {
            return result.result as Array<String>
        }

        return customParamsForPageShowLog(obj).mapToArray()
    }
}
