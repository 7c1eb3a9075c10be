/*
 * Contract for plugin lookup by class. Because get is an operator, callers can write store[clazz].
 */
package com.syronix.hybrid.plugin.store

import com.syronix.hybrid.plugin.Plugin

interface IPluginStore {
    operator fun get(clazz: Class<out Plugin>): Plugin
}
