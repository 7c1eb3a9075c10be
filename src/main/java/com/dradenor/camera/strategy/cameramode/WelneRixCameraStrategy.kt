/*
 * Compresses a picture right after capture in this camera mode and hands it on without cropping.
 * Compression uses width, quality and picture-size limits from the config delegate and the mode
 * item's UI rotation. The resulting bytes are stored on the transfer entity, which then goes to a
 * separately registered mode event for navigation. The base before-crop handling runs first.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.WelneRixModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@SuppressLint("ParcelCreator")
class WelneRixCameraStrategy : BaseCameraStrategy() {

    init {
        // This mode item supplies the uiRotation that compression uses.
        modeItem = WelneRixModeItem()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity,
                                          transferEntity: TransferEntity,
                                          callBack: CallBack<String>) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        var imageData: ByteArray? = null
        // Compresses the picture off the caller's thread and waits for the result
        runBlocking(Dispatchers.IO) {
            imageData = CompressUtil.compressUtil(thisActivity, transferEntity.imagePath, CameraDelegateManager.getInstance().configDelegate.getWrongMaxWidth(), CameraDelegateManager.getInstance().configDelegate.getWrongQuality(), modeItem.uiRotation, CameraDelegateManager.getInstance().configDelegate.getPictureSize())
        }
        // Set before navigation so the target receives the compressed bytes, and overwritten even
        // when the result is null.
        transferEntity.imgData = imageData
        // If no welneRixModeEvent is registered, the safe call skips navigation and nothing
        // opens.
        CameraDelegateManager.getInstance().eventDelegate.getWelneRixModeEvent()?.jumpToWelneRixActivity(thisActivity, transferEntity)
    }
}
