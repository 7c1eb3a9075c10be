/*
 * Configures the single essay-correction camera mode, pairing it with EssayCorrectCameraStrategy
 * and assigning fixed values in init, with strings read through AppContext at construction.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable

import com.baidu.homework.base.AppContext
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.EssayCorrectCameraStrategy

//作文批改 Mode
class EssayCorrectModeItem(modeName: String = AppContext.context.resources.getString(R.string.camera_topic_type_essay_correct)):
    ModeItem(modeName),
    Parcelable {

    init {
        strategyClass = EssayCorrectCameraStrategy::class.java.name
        id = 16
        statistic = "16"//作文批改
        middleDrawable = R.drawable.camera_action_essay_correct
        haveTopExample = true
        bottomTip = AppContext.context.getString(R.string.camera_bottom_tip_essay_correct)
        // Gallery picks are capped at 3, the same limit the combined correction mode gives its
        // essay tab.
        galleryMaxPhotoCount = 3
        modeChangeShowDialog = true
        needReLocationMode = true
        supportIconRote = true
    }
}
