/*
 * Keeps a map from class names to class paths, filled through register and read back through
 * classPaths. Each method and getter first hands its call to PatchProxy with changeQuickRedirect,
 * and when the result reports isSupported, that result replaces the rest of the body. The backing
 * map is built once, on first use.
 */
package com.syronix.bridano.core

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ClassPathRegistry {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on the first read of classMap, after which every read shares this one map, so
     * registered entries persist.
     */
    private val classMapLazy = lazy { MapFactory.createMap() }

    object MapFactory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createMap(): MutableMap<String, String> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25823, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported) {
                return result.result as MutableMap<String, String>
            }
            // linkedMapOf keeps insertion order, so classPaths iterates in registration order.
            return linkedMapOf<String, String>()
        }
    }


    private val classMap: MutableMap<String, String>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25819, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported) {
                return result.result as MutableMap<String, String>
            }
            return classMapLazy.value
        }

    fun register(className: String, classPath: String) {
        // When the proxy reports support, the put is skipped and nothing is stored.
        if (PatchProxy.proxy(arrayOf<Any?>(className, classPath), this, changeQuickRedirect, false, 25820, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // A repeated className overwrites its earlier path.
        classMap.put(className, classPath)
    }

    val classPaths: Map<String, String>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25821, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported) {
                return result.result as Map<String, String>
            }
            // Returns the live backing map under a read-only type, so later register calls show
            // through it.
            return classMap
        }
}
