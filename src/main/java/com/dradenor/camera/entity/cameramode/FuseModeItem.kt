/*
 * Sets up the whole-page correction mode, whose init block assigns its strategy, icon, tip and
 * feature flags. Its default name is the same string that CorrectAllWithEssayCorrectModeItem uses
 * by default.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable

import com.baidu.homework.base.AppContext
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.FuseCameraStrategy

open class FuseModeItem(modeName: String = AppContext.context.resources.getString(R.string.camera_approval_question_correct)):
    ModeItem(modeName),
    Parcelable {

    init {
        strategyClass = FuseCameraStrategy::class.java.name
        id = 5
        // statistic "3" is set apart from id 5, so the two values differ.
        statistic = "3"
        middleDrawable = R.drawable.camera_action_correct_all
        haveTopExample = true
        bottomTip = AppContext.context.getString(R.string.camera_bottom_tip_approval_question_correct)
        supportIconRote = true
        needReLocationMode = true
        supportBubbleGuide = true
    }
}
