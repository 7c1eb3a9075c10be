/*
 * Keeps string key/value pairs in one process-wide, thread-safe map and returns them as a single
 * flat list that alternates keys and values.
 */
package com.dradenor.doraemon.tracker.dot

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap

object TFCommonKv {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Setting a key that already exists overwrites its value. ConcurrentHashMap lets setTFKv and
     * getTFKv run on different threads without extra locking.
     */
    private var tfBodyFields: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    fun setTFKv(key: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any>(key, value), this, changeQuickRedirect, false, 44576, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        tfBodyFields[key] = value
    }

    fun getTFKv(): ArrayList<String> {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 44577, arrayOfNulls(0), ArrayList::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ArrayList<String>
        }
        // Capacity is twice the entry count because each entry adds two items. For example, {a=1,
        // b=2} yields [a, 1, b, 2], in the map's iteration order, which need not match insertion
        // order.
        var array = ArrayList<String>(tfBodyFields.size * 2)
        if (tfBodyFields.size > 0) {
            for ((key, value) in tfBodyFields) {
                array.add(key)
                array.add(value.toString())
            }
        }
        return array
    }
}
