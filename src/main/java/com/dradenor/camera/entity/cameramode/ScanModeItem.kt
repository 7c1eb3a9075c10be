/*
 * Configures the scan camera mode for ScanCameraStrategy, with an empty bottom tip, toast-only
 * middle text, no icon rotation and the camera button disabled.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.ScanCameraStrategy

open class ScanModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.camera_base_scan_tab_name)
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = ScanCameraStrategy::class.java.name
        this.id = 3
        // Unlike most modes here, the statistic value differs from id, so neither can be derived
        // from the other.
        statistic = "5"
        middleDrawable = 0
        haveTopExample = false

        bottomTip = ""
        supportIconRote = false
        showMiddleTextToastOnly = true
        enableCameraButton = false
        needReLocationMode = true
    }
}
