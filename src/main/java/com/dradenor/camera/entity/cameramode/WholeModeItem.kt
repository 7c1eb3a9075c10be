/*
 * Configures the whole-page mode for WholeCameraStrategy with id and statistic 2, a fixed icon and
 * bottom tip, and flags for icon rotation, relocation and the bubble guide.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.WholeCameraStrategy

open class WholeModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.camera_base_whole_tab_name)
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = WholeCameraStrategy::class.java.name
        this.id = 2
        statistic = "2"

        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_whole_middle_toast_text)
        val flashOffDrawable = R.drawable.sdk_camera_flash_off
        middleDrawable = R.drawable.sdk_camera_middle_new_icon_whole
        supportIconRote = true
        needReLocationMode = true
        supportBubbleGuide = true

        // Reads the same global flag that SingleModeItem uses, so one config value sets toast-only
        // text for both modes; the value is captured at construction.
        showMiddleTextToastOnly = CameraDelegateManager.getInstance().configDelegate.getGlobalConfigEntity().showMiddleToastOnlyInSingleMode
    }
}
