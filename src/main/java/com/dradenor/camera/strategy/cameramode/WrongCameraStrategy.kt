/*
 * Handles a photo in the wrong-question-book camera mode. After the parent's pre-crop step, it
 * compresses the image using the wrong-mode width, quality and picture size from the config
 * delegate. It then passes the bytes and transfer entity to the wrong-book event to open its
 * result screen, and skips this if no event is registered.
 */
package com.dradenor.camera.strategy.cameramode

import android.annotation.SuppressLint
import android.app.Activity

import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.WrongModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * 拍照搜题-错题本，拍照搜题整体策略
 */
@SuppressLint("ParcelCreator")
class WrongCameraStrategy : SearchBaseCameraStrategy() {

    init {
        // modeItem is set here because its uiRotation is read during compression.
        modeItem = WrongModeItem()
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)

        // 获取压缩后的图片数据
        var imageData: ByteArray? = null

        // runBlocking holds the calling thread until compression on the IO dispatcher finishes, so
        // imageData is assigned before the jump below reads it.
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

        // 跳转到错题结果页
        CameraDelegateManager.getInstance().eventDelegate.getWrongBookModeEvent()?.jumpToWrongResultActivity(thisActivity,imageData,transferEntity)
    }

}
