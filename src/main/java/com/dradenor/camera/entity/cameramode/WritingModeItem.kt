/*
 * Configures the writing mode for WritingCameraStrategy with id and statistic 6. It sets a fixed
 * middle icon, a top example and a bottom tip read from resources, plus rotation, relocation and
 * bubble-guide flags.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.WritingCameraStrategy

open class WritingModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.camera_base_writing_tab_name)
) : ModeItem(modeName), Parcelable {
    /**
     * These assignments run after the ModeItem constructor, so they replace whatever values it
     * set; an open subclass's own init block runs later still.
     */
    init {
        strategyClass = WritingCameraStrategy::class.java.name
        this.id = 6
        statistic = "6"
        middleDrawable = R.drawable.sdk_camera_middle_new_icon_writing
        haveTopExample = true

        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_writing_middle_toast_text)
        supportIconRote = true
        needReLocationMode = true
        supportBubbleGuide = true
    }
}
