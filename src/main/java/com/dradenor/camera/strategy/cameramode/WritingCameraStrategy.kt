/*
 * Handles the writing mode. After the base pre-crop step, it compresses the captured image through
 * the fuse variant of the compressor, blocking the caller until that completes. The resulting
 * bytes and transfer entity go to the check-writing screen, and the camera activity is finished.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.WritingModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class WritingCameraStrategy: SearchBaseCameraStrategy() {

    init {
        // The uiRotation of this item feeds the compression below.
        modeItem = WritingModeItem("")
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
            var imageData:ByteArray? = null
            // Compress the picture on the IO dispatcher and wait for the result
            runBlocking(Dispatchers.IO){
                // This uses compressUtilForFuse with getFuseMaxWidth and getFuseQuality rather
                // than writing-specific settings, so changing those fuse settings also changes
                // this mode's output.
                imageData = CompressUtil.compressUtilForFuse(thisActivity,
                    transferEntity.imagePath,
                    CameraDelegateManager.getInstance().configDelegate.getFuseMaxWidth(),
                    CameraDelegateManager.getInstance().configDelegate.getFuseQuality(),
                    modeItem.uiRotation,
                    CameraDelegateManager.getInstance().configDelegate.getPictureSize())
            }
            // imageData is read only after runBlocking has returned, and it is passed on without a
            // null check.
            CameraDelegateManager.getInstance().eventDelegate.jumpToCheckWritingActivity(
                thisActivity,
                imageData,
                transferEntity
            )
            // The activity is finished after the jump call, as in the whole mode.
            thisActivity.finish()
    }


}
