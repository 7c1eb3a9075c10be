/*
 * Handles the whole-mode search. It runs the base pre-crop step, then compresses the captured
 * image with the whole-mode width and quality settings while blocking the caller. The bytes and
 * transfer entity go to the jumpToManySearchActivity target, and the camera activity is then
 * finished.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.WholeModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@SuppressLint("ParcelCreator")
class WholeCameraStrategy: SearchBaseCameraStrategy() {

    init {
        // Its uiRotation is the rotation value that compression receives.
        modeItem = WholeModeItem()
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
                // Width and quality come from the whole-mode config, and the configured picture
                // size is passed alongside them.
                imageData = CompressUtil.compressUtil(thisActivity,
                    transferEntity.imagePath,
                    CameraDelegateManager.getInstance().configDelegate.getWholeMaxWidth(),
                    CameraDelegateManager.getInstance().configDelegate.getWholeQuality(),
                    modeItem.uiRotation,
                    CameraDelegateManager.getInstance().configDelegate.getPictureSize())
            }
            // The safe call skips navigation when getDraroLioModeEvent returns null. The activity
            // is still finished on the next step.
            CameraDelegateManager.getInstance().eventDelegate.getDraroLioModeEvent()?.jumpToManySearchActivity(
                thisActivity,
                imageData,
                transferEntity
            )
            // Finishing removes the camera screen once the next screen has been requested.
            thisActivity.finish()
    }


}
