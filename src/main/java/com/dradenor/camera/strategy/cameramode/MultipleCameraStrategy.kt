/*
 * Camera strategy for multi-shot mode: after the parent's post-capture handling, it rotates the
 * saved photo 90 degrees in place off the main thread, then reports the unchanged path on the main
 * thread. It also refuses further shots once this mode's cached photo count reaches its gallery
 * limit.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity
import com.baidu.homework.base.AppContext
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.MultipleModeItem
import com.dradenor.camera.util.ExifUtils
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 多张拍摄模式的相机策略
 */
@SuppressLint("ParcelCreator")
class MultipleCameraStrategy : SearchBaseCameraStrategy() {

    init {
        // takePictureLimit reads this item's id and galleryMaxPhotoCount, so it must be set before
        // any capture.
        modeItem = MultipleModeItem()
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // Rotation errors are only printed, so the callback still fires with the original path.
        GlobalScope.launch {
            // 在 IO 线程旋转图片并覆盖原文件
            withContext(Dispatchers.IO) {
                try {
                    ExifUtils.rotateImage90DegreeAndReplace(AppContext.context, transferEntity.imagePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 回到主线程回调图片路径
            withContext(Dispatchers.Main) {
                callBack.call(transferEntity.imagePath)
            }
        }
    }

    override fun takePictureLimit(): Boolean {
        // Uses >=, so with a maximum of 9, the ninth cached photo already blocks the next shot.
        return CameraDelegateManager.getInstance().sdkDelegate.getMultipleCacheCount(modeItem.id) >=  modeItem.galleryMaxPhotoCount
    }
}
