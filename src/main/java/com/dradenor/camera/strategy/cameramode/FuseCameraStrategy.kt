/*
 * Runs the camera strategy for fuse search mode. After a shot it runs the shared handling, then
 * compresses the image using the configured maximum width, quality and picture size plus the
 * mode's UI rotation. It hands the bytes and the transfer entity to the event delegate's fuse
 * search jump and finishes the capturing activity.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.FuseModeItem
import com.dradenor.camera.util.CompressUtil
import com.dradenor.permission.CallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * @Description 融合检索模式相机的策略
 */
class FuseCameraStrategy : SearchBaseCameraStrategy() {

    init {
        modeItem = FuseModeItem("")
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)

        var bytes: ByteArray? = null
        // runBlocking holds the calling thread until compression on IO returns, so bytes is
        // assigned before the jump reads it.
        runBlocking(Dispatchers.IO) {
            bytes = CompressUtil.compressUtilForFuse(
                thisActivity,
                transferEntity.imagePath,
                CameraDelegateManager.getInstance().configDelegate.getFuseMaxWidth(),
                CameraDelegateManager.getInstance().configDelegate.getFuseQuality(),
                modeItem.uiRotation,
                CameraDelegateManager.getInstance().configDelegate.getPictureSize(),
            )
        }

        // 跳转到融合检索页面
        CameraDelegateManager.getInstance().eventDelegate.getCorrectModeEvent()?.jumpToFuseSearchActivity(
            thisActivity,
            bytes,
            transferEntity
        )

        // Runs even when getCorrectModeEvent returns null, so the activity closes with no jump.
        thisActivity.finish()
    }
}
