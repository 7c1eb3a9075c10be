/*
 * Configures a translate mode with two sub tabs that runs TranslateAndBookReadCameraStrategy. Both
 * tab titles come from the config delegate's translate-and-read title entity and are read once, at
 * construction. The default name is the same text_translate string that TranslateModeItem uses, so
 * the two modes share a label unless a name is passed in.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.TranslateAndBookReadCameraStrategy

open class TranslateAndReadModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.text_translate)
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = TranslateAndBookReadCameraStrategy::class.java.name
        this.id = 15
        statistic = "15"
        // Zero is not a valid resource id; the sub-tab drawables below carry the icons.
        middleDrawable = 0
        haveTopExample = false
        // Both tabs use the same translate icon, unlike TranslateModeItem, which sets distinct
        // left and right icons.
        middleDrawableMode1 = R.drawable.sdk_camera_middle_new_icon_translate
        middleDrawableMode2 = R.drawable.sdk_camera_middle_new_icon_translate

        subTabLeftText =
            CameraDelegateManager.getInstance().configDelegate.getTranslateAndReadTitleEntity().mLeftTitle
        subTabRightText =
            CameraDelegateManager.getInstance().configDelegate.getTranslateAndReadTitleEntity().mRightTitle

        isSupportSubTab = true

        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_translate_toast_text)
        supportIconRote = true
        needReLocationMode = true
    }
}
