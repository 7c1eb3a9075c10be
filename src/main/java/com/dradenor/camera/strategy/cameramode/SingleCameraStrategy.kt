/*
 * init gives this mode both its own mode item and SingleCropConfig. onPictureTakenBeforeCrop
 * builds the crop intent and, when the PicJZAbUtils switch is on, also calls
 * SearchAIHelper.initCrop before starting the crop page. onPictureTakenAfterCrop forwards the
 * result only if the host supplies a mode event.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.PhotoCropIntentBuilder
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.SingleModeItem
import com.dradenor.camera.entity.cropconfig.SingleCropConfig
import com.dradenor.camera.util.PicJZAbUtils
import com.dradenor.camera.util.SearchAIHelper
import com.dradenor.permission.CallBack

/**
 * Single-question search: the picture goes to the crop page (request code 1002) with the
 * single-interface crop settings, and the crop result opens single search.
 */
open class SingleCameraStrategy : SearchBaseCameraStrategy() {
    init {
        modeItem = SingleModeItem()
        // This sets requestSingleInterface, and the crop page receives it through
        // cropConfig(cropConfig) below. Any later replacement of cropConfig drops that flag.
        cropConfig = SingleCropConfig()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // The search type is computed once because both the crop intent and initCrop below use it.
        val searchType = CameraEnterUtil.getSearchTypeFromLocationId(modeItem.id)
        // degree is given the camera orientation as well, in addition to cameraOrientation.
        val intent = PhotoCropIntentBuilder(thisActivity, modeItem.useAICrop)
            .filePath(transferEntity.imagePath)
            .photoWidth(CameraDelegateManager.getInstance().configDelegate.getSingleMaxWidth())
            .quality(CameraDelegateManager.getInstance().configDelegate.getSingleQuality())
            .isRatio(false)
            .cropConfig(cropConfig)
            .isCamera(transferEntity.isCamera)
            .searchType(searchType)
            .cameraOrientation(transferEntity.cameraOrientation)
            .needTip(modeItem.needTip)
            .degree(transferEntity.cameraOrientation)
            .photoId(modeItem.photoId.name)
            .unvarnishedJson(transferEntity.unvarnishedJson)
            .noNeedCrop(modeItem.noCrop)
            .build()
        if (PicJZAbUtils.enable) {
            // initCrop receives the same path, orientation and search type as the intent, with an
            // empty string and 0 as its last two arguments.
            SearchAIHelper.initCrop(thisActivity, transferEntity.imagePath, transferEntity.cameraOrientation, searchType, "", 0L)
        }
        // The call above runs first, and the crop page's answer returns under request code 1002.
        thisActivity.startActivityForResult(intent, 1002)
    }

    override fun onPictureTakenAfterCrop(thisActivity: Activity, picResult: TransferEntity) {
        super.onPictureTakenAfterCrop(thisActivity, picResult)
        // getDraroLioModeEvent may return null. The safe call then skips the jump, and nothing
        // else happens here.
        CameraDelegateManager.getInstance().eventDelegate.getDraroLioModeEvent()?.jumpToSingleSearchActivity(thisActivity, picResult)
    }
}
