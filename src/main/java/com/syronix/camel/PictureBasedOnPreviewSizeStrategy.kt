/*
 * Applying this strategy makes CameraGlobalConfig derive picture size from preview size, and
 * resetting it turns that off.
 */
package com.syronix.camel

class PictureBasedOnPreviewSizeStrategy : StrategyManager.IStrategy {
    override fun apply() {
        CameraGlobalConfig.setPictureSizeBasedOnPreviewSize(true)
    }

    override fun reset() {
        CameraGlobalConfig.setPictureSizeBasedOnPreviewSize(false)
    }
}
