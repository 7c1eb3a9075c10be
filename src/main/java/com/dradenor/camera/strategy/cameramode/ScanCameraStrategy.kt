package com.dradenor.camera.strategy.cameramode

import com.dradenor.camera.entity.cameramode.ScanModeItem

/**
 * Scan mode: its camera button is off (ScanModeItem), codes are read from the preview, so it takes
 * no picture of its own and keeps the base's empty picture steps.
 */
open class ScanCameraStrategy : BaseCameraStrategy() {
    init {
        modeItem = ScanModeItem()
    }
}
