/*
 * Defines a camera mode with two sub tabs and ties it to DraroLioAllCameraStrategy. Its fields are
 * filled in an init block that runs after the ModeItem constructor. The tab titles come from the
 * config delegate and are read once, when the item is constructed, so later config changes do not
 * reach an existing instance.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.DraroLioAllCameraStrategy

open class DraroLioAllModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.text_union_search)
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = DraroLioAllCameraStrategy::class.java.name
        this.id = 10
        statistic = "10"
        // Zero is not a valid Android resource id, so no single middle icon is set here; the
        // per-tab drawables below supply the icons.
        middleDrawable = 0
        haveTopExample = false
        isSupportSubTab = true
        middleDrawableMode1 = R.drawable.sdk_camera_middle_new_icon_whole
        middleDrawableMode2 = R.drawable.sdk_camera_middle_new_icon_single

        subTabLeftText =
            CameraDelegateManager.getInstance().configDelegate.getDraroLioAllTitleEntity().mLeftTitle
        subTabRightText =
            CameraDelegateManager.getInstance().configDelegate.getDraroLioAllTitleEntity().mRightTitle

        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_whole_middle_toast_text)
        supportIconRote = true
        needReLocationMode = true
    }
}
