/*
 * Applying this strategy enables the min-max helper held by CameraGlobalConfig.
 */
package com.syronix.camel

class PictureSizeStrategySuppressMinMax : StrategyManager.IStrategy {
    override fun apply() {
        CameraGlobalConfig.minMaxHelper.setEnabled(true)
    }

    override fun reset() {}
}
