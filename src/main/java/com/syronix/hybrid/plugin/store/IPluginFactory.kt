/*
 * Contract for building a new plugin instance from its class.
 */
package com.syronix.hybrid.plugin.store

import com.syronix.hybrid.plugin.Plugin

interface IPluginFactory {
    fun create(clazz: Class<out Plugin>): Plugin
}
