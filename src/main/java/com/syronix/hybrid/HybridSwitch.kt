/*
 * Reads the keyed switch state from the global HybridManager on every call, with no caching.
 */
package com.syronix.hybrid

import com.syronix.export.HybridManager

/**
 * Hybrid开关
 */
class HybridSwitch(private val key: String) {

    fun isEnabled(): Boolean {
        val manager = HybridManager.getInstance()
        return manager.switchManager.isSwitchOn(key)
    }
}
