/*
 * Reports an AB test switch as open by asking HybridManager's shared config about the switch's
 * key.
 */
package com.syronix.abtest

import com.syronix.export.HybridManager

class HybridABTestSwitch(
        private val key: String
) : IABTestSwitch {

    override fun isSwitchOpen(): Boolean {
        return HybridManager.getInstance().config.isSwitchOpen(key)
    }
}
