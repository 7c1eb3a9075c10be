/*
 * Caches plugins in a map keyed by string, so get creates and loads a plugin for each class once
 * and returns that same instance afterwards. get keys on the class's name, while put can preload
 * or replace an entry under any string. An entry whose key is not a class name appears in keys but
 * is never returned by get. After clear, the next get for a class builds and loads a new instance.
 */
package com.syronix.hybrid.plugin.store

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.hybrid.plugin.Plugin

class PluginStore : EmptyPluginStore() {
    /**
     * A LinkedHashMap keeps insertion order, which is the order keys reports.
     */
    private val mMap: MutableMap<String, Plugin> = LinkedHashMap()
    fun put(key: String, plugin: Plugin) {
        if (PatchProxy.proxy(arrayOf<Any>(key, plugin), this, changeQuickRedirect, false, 26947, arrayOf<Class<*>>(String::class.java, Plugin::class.java), Void.TYPE).isSupported) {
            return
        }
        mMap[key] = plugin
        return
    }

    fun keys(): Set<String>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26948, arrayOf<Class<*>>(), Set::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Set<String>?
        }
        // This is the map's live key view, so later put and clear calls show through it.
        return mMap.keys
    }

    override fun get(clazz: Class<out Plugin>): Plugin {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 26949, arrayOf<Class<*>>(Class::class.java), Plugin::class.java)
        if (result.isSupported) {
            return result.result as Plugin
        }
        val name = clazz.name
        var plugin = mMap[name]
        // A plugin stored through put under the class name is returned as is, and load is not
        // called on it here.
        if (null == plugin) {
            plugin = mFactory.create(clazz)
            plugin.load()
            // The plugin is cached only after load returns, so if load throws, nothing is stored
            // and the next get tries again.
            mMap[name] = plugin
        }
        return plugin
    }

    fun clear() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26950, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        mMap.clear()
        return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
