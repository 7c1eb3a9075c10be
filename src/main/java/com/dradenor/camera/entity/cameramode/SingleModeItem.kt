/*
 * Configures the single-question camera mode for SingleCameraStrategy. Most fields are fixed, but
 * the toast-only, guide-line and AI-crop flags are read from the config delegate at construction.
 * Two instances built under different configs can therefore behave differently.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.SingleCameraStrategy

open class SingleModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.camera_base_single_tab_name)
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = SingleCameraStrategy::class.java.name
        this.id = 1
        statistic = "1"
        needTip = true

        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_single_middle_toast_text)
        middleDrawable = R.drawable.sdk_camera_middle_new_icon_single
        supportIconRote = true
        needReLocationMode = true
        supportBubbleGuide = true

        // Each config read calls getInstance() anew. All three values are captured once here and
        // are not refreshed if the delegate's config changes later.
        showMiddleTextToastOnly = CameraDelegateManager.getInstance().configDelegate.getGlobalConfigEntity().showMiddleToastOnlyInSingleMode
        showNewGuideLine = CameraDelegateManager.getInstance().configDelegate.getGlobalConfigEntity().showNewGuideLineInSingleMode
        useAICrop = CameraDelegateManager.getInstance().configDelegate.useAICropInSingleMode()
    }
}
