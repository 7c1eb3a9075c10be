/*
 * This is strategy id "1" in StrategyManager: applying it sets the suppress-abort-captures flag,
 * and resetting it clears that flag.
 */
package com.syronix.camel

class SuppressCaptureStrategy : StrategyManager.IStrategy {
    override fun apply() {
        CameraGlobalConfig.setSuppressAbortCaptures(true)
    }

    override fun reset() {
        CameraGlobalConfig.setSuppressAbortCaptures(false)
    }
}
