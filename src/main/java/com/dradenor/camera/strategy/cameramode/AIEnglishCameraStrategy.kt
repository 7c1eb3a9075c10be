/*
 * Sends a picture taken in this camera mode to a crop screen, then passes the cropped result to an
 * English AI web page. The before-crop hook starts the crop activity with settings from three
 * sources: the mode item, the transfer entity and the shared config delegate. The after-crop hook
 * runs the base handling first and then asks the event delegate to navigate with the cropped
 * result.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.baidu.homework.base.AppContext
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.PhotoCropIntentBuilder
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.SearchAiEnglishModeItem
import com.dradenor.permission.CallBack

class AIEnglishCameraStrategy : BaseCameraStrategy() {

    init {
        // The mode item set here supplies the AI-crop, no-crop and tip flags, plus the id and
        // photo id that both hooks read.
        modeItem = SearchAiEnglishModeItem()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity,
                                          transferEntity: TransferEntity,
                                          callBack: CallBack<String>) {
        val photoCropIntentBuilder = PhotoCropIntentBuilder(thisActivity, modeItem.useAICrop)
                .filePath(transferEntity.imagePath)
        // Request code 1002 marks this crop result when it comes back, and the callback parameter
        // is never called here.
        thisActivity.startActivityForResult(photoCropIntentBuilder
                .photoWidth(CameraDelegateManager.getInstance().configDelegate.getSingleMaxWidth())
                .quality(CameraDelegateManager.getInstance().configDelegate.getSingleQuality())
                .isRatio(false)
                .cropConfig(cropConfig)
                .isCamera(transferEntity.isCamera)
                .searchType(CameraEnterUtil.getSearchTypeFromLocationId(modeItem.id))
                .cameraOrientation(transferEntity.cameraOrientation)
                .needTip(modeItem.needTip)
                .tipContent(AppContext.context.resources.getString(2131820769))
                .photoId(modeItem.photoId.name)
                .unvarnishedJson(transferEntity.unvarnishedJson)
                .noNeedCrop(modeItem.noCrop)
                .build(), 1002)
    }

    override fun onPictureTakenAfterCrop(thisActivity: Activity,
                                         picResult: TransferEntity) {
        super.onPictureTakenAfterCrop(thisActivity, picResult)
        CameraDelegateManager.getInstance().eventDelegate.jumpToEnglishAIWebActivity(thisActivity,
                null, picResult)
    }
}
