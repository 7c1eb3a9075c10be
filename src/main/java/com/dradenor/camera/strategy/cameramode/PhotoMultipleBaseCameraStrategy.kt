/*
 * Configures a multi-photo camera mode: it installs a PhotoMultipleBaseModeItem, rotates each
 * captured image 90 degrees in place before cropping, and reports a limit once the cached count
 * reaches the mode's gallery maximum. The parent handler runs first, then rotation on the IO
 * dispatcher, then the callback on the main thread with the same path.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity

import com.baidu.homework.base.AppContext
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.PhotoMultipleBaseModeItem
import com.dradenor.camera.util.ExifUtils
import com.dradenor.permission.CallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ParcelCreator")
class PhotoMultipleBaseCameraStrategy(): BaseCameraStrategy() {
    init {
        // takePictureLimit reads this item's id and galleryMaxPhotoCount.
        modeItem = PhotoMultipleBaseModeItem()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // Rotate the image off the main thread, then hand its path back on the main thread
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // On failure the exception is only printed, so the callback still receives the
                    // path to the unrotated file.
                    ExifUtils.rotateImage90DegreeAndReplace(AppContext.context, transferEntity.imagePath)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            withContext(Dispatchers.Main) {
                callBack.call(transferEntity.imagePath)
            }
        }
    }

    override fun takePictureLimit(): Boolean {
        // With a maximum of 9, a cached count of 9 or more returns true.
        return CameraDelegateManager.getInstance().sdkDelegate.getMultipleCacheCount(modeItem.id) >= modeItem.galleryMaxPhotoCount
    }
}
