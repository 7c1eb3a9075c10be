/*
 * Search-style camera mode that caps how many photos can be cached for it and rotates each
 * captured image 90 degrees in place before returning its path. Rotation runs in a coroutine, so
 * onPictureTakenBeforeCrop returns early and completion is signalled only by the callback.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity

import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.TakePaperModeItem
import com.dradenor.camera.util.ExifUtils
import com.dradenor.permission.CallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.baidu.homework.base.AppContext

/**
 * description:拍试卷相机模式的策略类
 */
@SuppressLint("ParcelCreator")
class TakePaperCameraStrategy : SearchBaseCameraStrategy() {

    init {
        modeItem = TakePaperModeItem()
    }

    override fun takePictureLimit(): Boolean {
        // True once this mode's cached photo count reaches the gallery maximum, e.g. maximum 5
        // with 5 cached gives true.
        return CameraDelegateManager.instance.sdkDelegate.getMultipleCacheCount(modeItem.id) >= modeItem.galleryMaxPhotoCount
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // A failed rotation is only printed, so the callback below still fires with the
                // unchanged path.
                try {
                    ExifUtils.rotateImage90DegreeAndReplace(AppContext.instance, transferEntity.imagePath)
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            withContext(Dispatchers.Main) {
                callBack.call(transferEntity.imagePath)
            }
        }
    }
}
