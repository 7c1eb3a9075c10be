/*
 * Configures the to-word mode for ToWordCameraStrategy, setting its id, statistic key, icon and
 * bottom tip, along with its tip, rotation, relocation and bubble-guide flags.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.ToWordCameraStrategy
import com.baidu.homework.base.AppContextHolder

open class ToWordModeItem(
    modeName: String = ""
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = ToWordCameraStrategy::class.java.name
        this.id = 13
        statistic = "13"
        needTip = true
        middleDrawable = R.drawable.sdk_camera_middle_new_icon_to_word

        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_to_word_middle_toast_text)
        supportIconRote = true
        needReLocationMode = true
        supportBubbleGuide = true
    }
}
