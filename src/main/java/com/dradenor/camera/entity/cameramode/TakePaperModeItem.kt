/*
 * Configures the paper-taking mode for TakePaperCameraStrategy, with a top example, toast-only
 * middle text and a fixed gallery limit. Unlike several other modes here, it reads nothing from
 * the config delegate.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.TakePaperCameraStrategy

open class TakePaperModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.camera_base_take_paper_tab_name)
) : ModeItem(modeName), Parcelable {

    init {
        strategyClass = TakePaperCameraStrategy::class.java.name
        this.id = 14
        statistic = "14"
        haveTopExample = true
        showMiddleTextToastOnly = true
        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_take_paper_middle_toast_text)
        middleDrawable = R.drawable.sdk_camera_middle_new_icon_paper_retraining
        // A fixed limit of 20 photos, whereas WrongRetrainingAllModeItem takes its sub-tab limit
        // from config.
        galleryMaxPhotoCount = 20
        supportIconRote = true
        needReLocationMode = true;
    }
}
