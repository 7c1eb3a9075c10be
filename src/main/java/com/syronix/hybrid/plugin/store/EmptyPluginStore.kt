/*
 * Supplies plugins by class without caching. Each get builds a fresh instance through the injected
 * factory and loads it before returning it. The no-argument constructor uses PluginFactory, and
 * PluginStore extends this class to add caching.
 */
package com.syronix.hybrid.plugin.store

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.hybrid.plugin.Plugin

open class EmptyPluginStore(val mFactory: IPluginFactory) : IPluginStore {

    constructor() : this(PluginFactory())

    override fun get(clazz: Class<out Plugin>): Plugin {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 26945, arrayOf<Class<*>>(Class::class.java), Plugin::class.java)
        // When PatchProxy reports the call as supported, its result replaces the body.
        if (result.isSupported) {
            return result.result as Plugin
        }
        val plugin = mFactory.create(clazz)
        // Callers only ever receive plugins that have already been loaded.
        plugin.load()
        return plugin
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
