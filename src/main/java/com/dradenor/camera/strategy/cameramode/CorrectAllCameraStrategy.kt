package com.dradenor.camera.strategy.cameramode

import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.cameramode.CorrectAllModeItem

/**
 * Strategy of CorrectAllModeItem (single / many-pages sub-tabs): the capture flow of the mode
 * with essay correction, whose sub-tab modes 0 and 1 it shares, with its own mode item. It has
 * no essay sub-tab, so every shot is capped by the sub-tab limit.
 */
class CorrectAllCameraStrategy : CorrectAllWithEssayCorrectCameraStrategy() {
    init {
        modeItem = CorrectAllModeItem()
    }

    override fun takePictureLimit(): Boolean {
        val currentCount = CameraDelegateManager.instance.sdkDelegate.getMultipleCacheCount(modeItem.id)
        return currentCount >= modeItem.galleryMaxPhotoCountWithSubTab
    }
}
