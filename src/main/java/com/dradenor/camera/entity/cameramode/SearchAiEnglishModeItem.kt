package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.dradenor.camera.strategy.cameramode.AIEnglishCameraStrategy

/**
 * Mode with id 17 (AI English search): a single picture through the crop screen, handled by
 * AIEnglishCameraStrategy. The default name is empty, so the tab label comes from the caller.
 */
open class SearchAiEnglishModeItem(
    modeName: String = ""
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = AIEnglishCameraStrategy::class.java.name
        this.id = 17
        statistic = "17"
        needTip = true
        supportIconRote = true
        needReLocationMode = true
    }
}
