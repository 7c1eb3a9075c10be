/*
 * Configures the base multi-picture search mode, linked to PhotoBaseCameraStrategy, with fixed
 * values assigned in init.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable

import com.baidu.homework.base.AppContext
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.PhotoBaseCameraStrategy

open class PhotoBaseModeItem(modeName: String = AppContext.context.resources.getString(2131820766)):
    ModeItem(modeName),
    Parcelable {

    init {
        strategyClass = PhotoBaseCameraStrategy::class.java.name
        id = 0
        statistic = "100"//多图搜题
        showMiddleTextToastOnly = true
        bottomTip = AppContext.context.getString(R.string.camera_bottom_tip_multi_pic_search)
        // Set to false here, while the correction, essay and multi-question items set it to true.
        needReLocationMode = false
    }
}
