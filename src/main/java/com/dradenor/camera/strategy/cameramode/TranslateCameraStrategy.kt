/*
 * Handles the translate camera mode. It first runs the base strategy's pre-crop handling, then
 * compresses the captured image at the transfer entity's path using the translate width and
 * quality settings, and passes the bytes with the entity to the translate screen. Unlike the other
 * two strategies, it leaves the camera activity open.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.TranslateModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class TranslateCameraStrategy: BaseCameraStrategy() {

    init {
        // Set in init because its uiRotation is read during compression below.
        modeItem = TranslateModeItem()
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        // The base step runs first, and callBack is used only there.
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
            var imageData:ByteArray? = null
            // Compress the picture on the IO dispatcher and wait for the result
            runBlocking(Dispatchers.IO){
                imageData = CompressUtil.compressUtil(thisActivity,
                    transferEntity.imagePath,
                    CameraDelegateManager.getInstance().configDelegate.getTranslateMaxWidth(),
                    CameraDelegateManager.getInstance().configDelegate.getTranslateQuality(),
                    modeItem.uiRotation,
                    CameraDelegateManager.getInstance().configDelegate.getPictureSize())
            }
            // This runs only after runBlocking has returned, so imageData has been assigned. It is
            // still forwarded without a null check.
            CameraDelegateManager.getInstance().eventDelegate.jumpToTranslateActivity(
                thisActivity,
                imageData,
                transferEntity
            )
    }


}
