package com.dradenor.camera.strategy.cameramode

import com.dradenor.camera.entity.cameramode.DraroLioAllModeItem

/**
 * Strategy of DraroLioAllModeItem (whole-page / single-question sub-tabs): the same capture flow
 * as the mode with composition search, whose sub-tab modes 0 and 1 it shares, with its own mode item.
 */
class DraroLioAllCameraStrategy : DraroLioAllWithSearchCompositionCameraStrategy() {
    init {
        modeItem = DraroLioAllModeItem()
    }
}
