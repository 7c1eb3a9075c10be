/*
 * takePictureLimit and onPictureTakenBeforeCrop both branch on the left sub-tab. The first reads
 * the saved last type from SubTabLastTypeUtil, while the second reads transferEntity.subTabMode.
 * On the left, the picture is compressed to bytes on the IO dispatcher and handed to the host's
 * wrong-book event together with the entity. On the right, the file is turned 90 degrees in place
 * in a coroutine, and its path then goes to callBack on the main thread.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.baidu.homework.base.AppContext
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.WrongRetrainingAllModeItem
import com.dradenor.camera.subtab.SubTabLastTypeUtil
import com.dradenor.camera.util.CompressUtil
import com.dradenor.camera.util.ExifUtils
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Wrong-question retraining with two sub-tabs: the left one (0) searches one wrong question as
 * the wrong-book mode does; the right one collects paper pages as the take-paper mode does, up to
 * the sub-tab gallery maximum.
 */
open class WrongRetrainingAllCameraStrategy : BaseCameraStrategy() {
    init {
        modeItem = WrongRetrainingAllModeItem()
    }

    override fun takePictureLimit(): Boolean {
        // The left sub-tab searches one question at a time, so it is never limited.
        if (SubTabLastTypeUtil.getSubTabLastWrongRetrainingType() == SubTabLastTypeUtil.LEFT_TYPE) {
            return false
        }
        // With galleryMaxPhotoCountWithSubTab at 20, a cache of 19 allows one more shot and a
        // cache of 20 stops shooting.
        return CameraDelegateManager.instance.sdkDelegate.getMultipleCacheCount(modeItem.id) >= modeItem.galleryMaxPhotoCountWithSubTab
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        if (transferEntity.subTabMode == SubTabLastTypeUtil.LEFT_TYPE) {
            var imageData: ByteArray? = null
            // runBlocking holds the calling thread until compression ends, so imageData is set
            // before the jump below. If the photo cannot be decoded, imageData stays null and that
            // null is still passed on.
            runBlocking(Dispatchers.IO) {
                imageData = CompressUtil.compressUtil(
                    thisActivity,
                    transferEntity.imagePath,
                    CameraDelegateManager.getInstance().configDelegate.getWrongMaxWidth(),
                    CameraDelegateManager.getInstance().configDelegate.getWrongQuality(),
                    modeItem.uiRotation,
                    CameraDelegateManager.getInstance().configDelegate.getPictureSize(),
                )
            }
            CameraDelegateManager.getInstance().eventDelegate.getWrongBookModeEvent()?.jumpToWrongResultActivity(thisActivity, imageData, transferEntity)
            return
        }
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A failed rotation is only printed, and callBack still receives the path of
                    // the file.
                    ExifUtils.rotateImage90DegreeAndReplace(AppContext.instance, transferEntity.imagePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // callBack runs on the main thread, only after the IO step has finished.
            withContext(Dispatchers.Main) {
                callBack.call(transferEntity.imagePath)
            }
        }
    }
}
