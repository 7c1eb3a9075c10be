/*
 * Configures the general multi-question camera mode, linking it to MultipleCameraStrategy and
 * filling its icon, tip and flags in init from fixed resources.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable

import com.baidu.homework.base.AppContext
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.MultipleCameraStrategy

//多题型通用拍照
open class MultipleModeItem(modeName: String = AppContext.context.resources.getString(R.string.camera_multiple_topic)):
    ModeItem(modeName),
    Parcelable {

    init {
        strategyClass = MultipleCameraStrategy::class.java.name
        id = 4
        statistic = "4"//多题型通用拍照
        middleDrawable = R.drawable.camera_action_common
        haveTopExample = true
        bottomTip = AppContext.context.getString(R.string.camera_bottom_tip_multiple_topic)
        // Allows up to 20 gallery photos, the same cap the combined correction mode gives its left
        // and right tabs.
        galleryMaxPhotoCount = 20
        modeChangeShowDialog = true
        needReLocationMode = true
        supportIconRote = true
        supportBubbleGuide = true
    }
}
