package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cropconfig.BaseCropConfig
import com.dradenor.camera.entity.cameramode.ModeItem
import com.dradenor.permission.CallBack

/**
 * What one camera mode does with a taken picture. CameraEnterUtil.handleStrategyList builds each
 * strategy from its ModeItem.strategyClass with the no-arg constructor and sets modeItem;
 * subclasses set their own ModeItem in init.
 */
open class BaseCameraStrategy {
    lateinit var modeItem: ModeItem

    /** Crop settings handed to the crop page; a camera page may replace them from its intent. */
    var cropConfig: BaseCropConfig = BaseCropConfig()

    /** Before cropping; the base does nothing, subclasses start their crop or result page. */
    open fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
    }

    /** After cropping; the base does nothing, subclasses hand the result to the host app. */
    open fun onPictureTakenAfterCrop(thisActivity: Activity, picResult: TransferEntity) {
    }

    /** Whether this mode may take no more pictures; single-picture modes never stop. */
    open fun takePictureLimit(): Boolean = false
}
