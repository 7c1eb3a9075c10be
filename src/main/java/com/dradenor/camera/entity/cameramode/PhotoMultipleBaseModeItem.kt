/*
 * Configures the multi-type picture search mode for PhotoMultipleBaseCameraStrategy. It repeats
 * PhotoBaseModeItem's text settings but uses its own id and statistic, 18.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable

import com.baidu.homework.base.AppContext
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.PhotoMultipleBaseCameraStrategy

open class PhotoMultipleBaseModeItem(modeName: String = AppContext.context.resources.getString(2131820766)):
    ModeItem(modeName),
    Parcelable {

    init {
        strategyClass = PhotoMultipleBaseCameraStrategy::class.java.name
        id = 18
        statistic = "18"// 图搜题
        showMiddleTextToastOnly = true
        bottomTip = AppContext.context.getString(R.string.camera_bottom_tip_multi_pic_search)
        needReLocationMode = false
        // The photo cap comes from the global config entity and is read once at construction, so a
        // changed config only applies to newly built items.
        galleryMaxPhotoCount = CameraDelegateManager.getInstance().configDelegate.getGlobalConfigEntity().cameraMultiTypeMaxPhotoSize
    }
}
