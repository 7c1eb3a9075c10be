/*
 * The flow has two steps. onPictureTakenBeforeCrop starts the crop page for a result, and
 * onPictureTakenAfterCrop, given the crop result, ends the camera page. Both steps read modeItem,
 * which init sets. A subclass that replaces modeItem therefore changes the photo id, the search
 * type and the crop flags that are sent.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import android.content.Intent
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.PhotoCropIntentBuilder
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.PhotoBaseModeItem
import com.dradenor.permission.CallBack

/**
 * The plain photo mode: the picture goes to the crop page (request code 1002), and the cropped
 * file's path goes back to the page that opened the camera (RESULT_DATA_FILE_PATH, RESULT_OK).
 */
open class PhotoBaseCameraStrategy : BaseCameraStrategy() {
    init {
        modeItem = PhotoBaseModeItem()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // The second builder argument is fixed to false here, while the search strategies fill it
        // from modeItem.useAICrop. Width and quality are the single-picture limits from the config
        // delegate, and the search type is derived from the mode id.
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
            .unvarnishedJson(transferEntity.unvarnishedJson)
            .noNeedCrop(modeItem.noCrop)
            .build()
        // The crop page's answer comes back to this activity under request code 1002.
        thisActivity.startActivityForResult(intent, 1002)
    }

    override fun onPictureTakenAfterCrop(thisActivity: Activity, picResult: TransferEntity) {
        super.onPictureTakenAfterCrop(thisActivity, picResult)
        // The opener reads the cropped file under RESULT_DATA_FILE_PATH. setResult must come
        // before finish, or the opener receives no data.
        thisActivity.setResult(Activity.RESULT_OK, Intent().putExtra("RESULT_DATA_FILE_PATH", picResult.imagePath))
        thisActivity.finish()
    }
}
