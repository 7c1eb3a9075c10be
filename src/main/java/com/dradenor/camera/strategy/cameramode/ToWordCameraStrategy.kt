/*
 * Camera mode that sends a captured photo to the crop screen and then passes the cropped result to
 * the event delegate's imageToWord handler. The two overrides run at separate stages, with the
 * crop activity in between.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity

import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.PhotoCropIntentBuilder
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.ToWordModeItem
import com.dradenor.camera.entity.cropconfig.BaseCropConfig
import com.dradenor.permission.CallBack

class ToWordCameraStrategy: BaseCameraStrategy() {

    init {
        modeItem = ToWordModeItem()
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        val cropConfig = BaseCropConfig()
        // Builds the crop request from the single-photo width and quality settings, a default crop
        // config with free aspect ratio, a search type derived from this mode's id, and the mode's
        // tip and no-crop flags, passing the capture orientation and unvarnishedJson through
        // unchanged.
        val intent = PhotoCropIntentBuilder(thisActivity, false)
            .filePath(transferEntity.imagePath)
            .photoWidth(CameraDelegateManager.instance.configDelegate.getSingleMaxWidth())
            .quality(CameraDelegateManager.instance.configDelegate.getSingleQuality())
            .isRatio(false)
            .cropConfig(cropConfig)
            .isCamera(transferEntity.isCamera)
            .searchType(CameraEnterUtil.getSearchTypeFromLocationId(modeItem.id))
            .cameraOrientation(transferEntity.cameraOrientation)
            .needTip(modeItem.needTip)
            .photoId(modeItem.photoId.name)
            .tipContent(thisActivity.getString(R.string.st_camera_mode_tip))
            .unvarnishedJson(transferEntity.unvarnishedJson)
            .noNeedCrop(modeItem.noCrop)
            .build()
        // The crop screen's result comes back to this activity under request code 1002.
        thisActivity.startActivityForResult(intent, 1002)
    }

    override fun onPictureTakenAfterCrop(thisActivity: Activity, picResult: TransferEntity) {
        super.onPictureTakenAfterCrop(thisActivity, picResult)
        CameraDelegateManager.instance.eventDelegate.imageToWord(thisActivity, picResult)
    }

}
