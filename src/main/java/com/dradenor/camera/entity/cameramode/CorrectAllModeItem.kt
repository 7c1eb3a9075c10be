/*
 * Configures a camera mode item for the correct-all strategy. Construction fills the inherited
 * ModeItem settings with fixed values, string resources and entries read from the config delegate
 * of CameraDelegateManager.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.CorrectAllCameraStrategy

open class CorrectAllModeItem @JvmOverloads constructor(
        modeName: String = AppContextHolder.getApplication().resources.getString(R.string.camera_base_fuse_tab_name)) : ModeItem(modeName), Parcelable {

    init {
        strategyClass = CorrectAllCameraStrategy::class.java.name
        // id and statistic hold the same number, once as Int and once as String.
        id = 9
        statistic = "9"
        middleDrawable = 0
        middleDrawableMode1 = R.drawable.sdk_camera_middle_new_icon_fuse
        middleDrawableMode2 = R.drawable.sdk_camera_middle_new_icon_multiple
        // The delegate is queried again for each entity, so each title comes from its own call.
        subTabLeftText = CameraDelegateManager.getInstance().configDelegate.getCorrectAllTitleEntity().mLeftTitle
        subTabRightText = CameraDelegateManager.getInstance().configDelegate.getCorrectAllTitleEntity().mRightTitle
        // The 20-photo cap is the sub-tab value; isSupportSubTab below enables sub tabs.
        galleryMaxPhotoCountWithSubTab = 20
        modeChangeShowDialogWithSubTab = true
        isSupportSubTab = true
        haveTopExample = CameraDelegateManager.getInstance().configDelegate.getCorrectAllTopExampleEntity().haveTopExample
        haveTopExampleLeft = CameraDelegateManager.getInstance().configDelegate.getCorrectAllTopExampleEntity().haveTopExampleLeft
        haveTopExampleRight = CameraDelegateManager.getInstance().configDelegate.getCorrectAllTopExampleEntity().haveTopExampleRight
        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_fuse_middle_toast_text)
        supportIconRote = true
        needReLocationMode = true
    }
}
