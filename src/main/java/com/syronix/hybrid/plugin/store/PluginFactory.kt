/*
 * Builds plugins reflectively from their class, unless PatchProxy supplies a result first.
 */
package com.syronix.hybrid.plugin.store

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.hybrid.plugin.Plugin

class PluginFactory : IPluginFactory {
    override fun create(clazz: Class<out Plugin>): Plugin {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 26946, arrayOf<Class<*>>(Class::class.java), Plugin::class.java)
        if (result.isSupported) {
            return result.result as Plugin
        }
        // Class.newInstance needs an accessible no-argument constructor. Abstract classes and
        // interfaces fail, and any exception thrown by the constructor propagates to the caller.
        return clazz.newInstance()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
