/*
 * onPictureTakenBeforeCrop builds the crop intent and starts it. The intent is made from modeItem,
 * the single-picture width and quality from the config delegate, and the inherited cropConfig.
 * onPictureTakenAfterCrop hands the crop result to the host's event delegate. Unlike the plain
 * photo mode, neither step calls setResult or finish here.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.PhotoCropIntentBuilder
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.SearchCompositionModeItem
import com.dradenor.permission.CallBack

/**
 * Composition search: the picture goes to the crop page (request code 1002) and the crop result
 * opens the composition screen.
 */
open class SearchCompositionCameraStrategy : SearchBaseCameraStrategy() {
    init {
        modeItem = SearchCompositionModeItem()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // The second builder argument follows modeItem.useAICrop. tipContent adds the composition
        // middle-toast text from resources, which the other strategies do not set.
        val intent = PhotoCropIntentBuilder(thisActivity, modeItem.useAICrop)
            .filePath(transferEntity.imagePath)
            .photoWidth(CameraDelegateManager.getInstance().configDelegate.getSingleMaxWidth())
            .quality(CameraDelegateManager.getInstance().configDelegate.getSingleQuality())
            .isRatio(false)
            .cropConfig(cropConfig)
            .isCamera(transferEntity.isCamera)
            .searchType(CameraEnterUtil.getSearchTypeFromLocationId(modeItem.id))
            .cameraOrientation(transferEntity.cameraOrientation)
            .needTip(modeItem.needTip)
            .tipContent(thisActivity.getString(R.string.camera_base_search_composition_middle_toast_text))
            .photoId(modeItem.photoId.name)
            .unvarnishedJson(transferEntity.unvarnishedJson)
            .noNeedCrop(modeItem.noCrop)
            .build()
        // The crop result comes back under request code 1002, the same code the other strategies
        // use.
        thisActivity.startActivityForResult(intent, 1002)
    }

    override fun onPictureTakenAfterCrop(thisActivity: Activity, picResult: TransferEntity) {
        super.onPictureTakenAfterCrop(thisActivity, picResult)
        // The host receives picResult with null as its second argument, and this method adds no
        // step of its own.
        CameraDelegateManager.getInstance().eventDelegate.jumpToSearchCompositionActivity(thisActivity, null, picResult)
    }
}
