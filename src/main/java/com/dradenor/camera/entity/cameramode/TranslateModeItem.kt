/*
 * Configures the two-sub-tab translate mode for TranslateCameraStrategy, with id and statistic 7.
 * Its tab titles come from the config delegate's translate-all title entity and are read once,
 * when the item is built. It shares its default name and bottom tip resource with
 * TranslateAndReadModeItem.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.TranslateCameraStrategy

open class TranslateModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.text_translate)
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = TranslateCameraStrategy::class.java.name
        this.id = 7
        statistic = "7"
        // Left at 0, which Android never assigns as a resource id, because middleDrawableMode1 and
        // middleDrawableMode2 hold this mode's icons.
        middleDrawable = 0
        haveTopExample = false
        middleDrawableMode1 = R.drawable.sdk_camera_middle_new_icon_translate_left
        middleDrawableMode2 = R.drawable.sdk_camera_middle_new_icon_translate_right

        subTabLeftText =
            CameraDelegateManager.getInstance().configDelegate.getTranslateAllTitleEntity().mLeftTitle
        subTabRightText =
            CameraDelegateManager.getInstance().configDelegate.getTranslateAllTitleEntity().mRightTitle

        isSupportSubTab = true

        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_translate_toast_text)
        supportIconRote = true
        needReLocationMode = true
    }
}
