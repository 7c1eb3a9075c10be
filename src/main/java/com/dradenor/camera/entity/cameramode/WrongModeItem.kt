/*
 * Configures the wrong-question mode for WrongCameraStrategy with id and statistic 8, a fixed
 * icon, a top example and toast-only middle text. Only the wrong-entrance flag depends on config,
 * and it is read from the global config entity once per construction.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.WrongCameraStrategy

open class WrongModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.camera_base_wrong_tab_name)
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = WrongCameraStrategy::class.java.name
        this.id = 8
        statistic = "8"

        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_wrong_middle_toast_text)
        val flashOffDrawable = R.drawable.sdk_camera_flash_off
        middleDrawable = R.drawable.sdk_camera_middle_new_icon_wrong
        supportIconRote = true
        needReLocationMode = true
        haveTopExample = true
        // Unlike WrongRetrainingAllModeItem, this mode has a single flag here, not separate left
        // and right ones.
        showWrongEntrance =
            CameraDelegateManager.getInstance().configDelegate.getGlobalConfigEntity().showWrongEntranceInWrongMode
        showMiddleTextToastOnly = true
    }
}
