/*
 * Runs the camera strategy for essay-correction mode, whose mode item is set once in the
 * initializer. After a shot it first runs the shared handling, then rotates the saved image file
 * by 90 degrees on an IO coroutine and reports the same path to the callback on the main thread.
 * Capturing is blocked once this mode's cached photo count reaches its gallery limit.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.baidu.homework.base.AppContext
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.EssayCorrectModeItem
import com.dradenor.camera.util.ExifUtils
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description 作文模式相机的策略
 */
class EssayCorrectCameraStrategy : SearchBaseCameraStrategy() {

    init {
        modeItem = EssayCorrectModeItem()
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)

        // The method returns at once, and the callback fires only after the rotation ends; a
        // failed rotation is only printed, and the same path is still reported.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // 修复文件
                try {
                    ExifUtils.rotateImage90DegreeAndReplace(
                        AppContext.context,
                        transferEntity.imagePath
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            withContext(Dispatchers.Main) {
                // 通知原来流程
                callBack.call(transferEntity.imagePath)
            }
        }
    }

    override fun takePictureLimit(): Boolean {
        // With a gallery limit of 9, a cache count of 9 or more gives true, which blocks further
        // shots.
        return (CameraDelegateManager.getInstance().sdkDelegate.getMultipleCacheCount(modeItem.id) >= modeItem.galleryMaxPhotoCount)
    }
}
