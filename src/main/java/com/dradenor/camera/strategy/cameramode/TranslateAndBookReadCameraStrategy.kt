/*
 * Camera mode that skips cropping: the captured photo is compressed with the translate width and
 * quality, the mode's UI rotation and the configured picture size, and the resulting bytes go
 * straight to the translate screen along with the transfer entity.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity

import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.TranslateAndReadModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * description:拍图翻译的策略类
 */
class TranslateAndBookReadCameraStrategy: BaseCameraStrategy() {

    init {
        modeItem = TranslateAndReadModeItem()
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // Kept nullable and mutable because it is assigned inside the blocking lambda; runBlocking
        // makes the calling thread wait, so it holds the result before the jump below.
        var imageData: ByteArray? = null
        // Compress the original photo on the IO dispatcher and wait for the result
        runBlocking(Dispatchers.IO) {
            imageData = CompressUtil.compressUtil(
                thisActivity,
                transferEntity.imagePath,
                CameraDelegateManager.instance.configDelegate.getTranslateMaxWidth(),
                CameraDelegateManager.instance.configDelegate.getTranslateQuality(),
                modeItem.uiRotation,
                CameraDelegateManager.instance.configDelegate.getPictureSize()
            )
        }
        // A null result from compression is forwarded as is.
        CameraDelegateManager.instance.eventDelegate.jumpToTranslateActivity(
            thisActivity,
            imageData,
            transferEntity
        )
    }
}
