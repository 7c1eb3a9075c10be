/*
 * Decides what happens to a photo captured in this camera mode, based on which sub-tab it was
 * taken under. takePictureLimit caps the number of cached photos for this mode's id. The cap
 * changes when the remembered last sub-tab is essay correct. onPictureTakenBeforeCrop runs the
 * base hook and then branches on transferEntity.subTabMode. The single branch compresses the
 * image, jumps to fuse search and closes the activity. The many-pages and essay branches rotate
 * the file on IO and return its path through the callback on Main.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity
import com.baidu.homework.base.AppContext
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.CorrectAllWithEssayCorrectModeItem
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
 * Describe Package : com.dradenor.camera.strategy.cameramode
 * Describe Class : 全学科作文
 */
open class CorrectAllWithEssayCorrectCameraStrategy : BaseCameraStrategy() {

    init {
        // Set at construction so the id and photo limits exist before takePictureLimit or the
        // compress step reads them.
        modeItem = CorrectAllWithEssayCorrectModeItem()
    }

    override fun takePictureLimit(): Boolean {
        // The limit is chosen from the stored last sub-tab type, not from a TransferEntity; with a
        // cap of 9 and 9 cached photos this returns true, meaning the cap is reached.
        if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == ESSAY_CORRECT) {
            val currentCount =
                CameraDelegateManager.instance.sdkDelegate.getMultipleCacheCount(modeItem.id)
            return currentCount >= modeItem.galleryMaxPhotoCountWithSubTabThird
        }
        val currentCount =
            CameraDelegateManager.instance.sdkDelegate.getMultipleCacheCount(modeItem.id)
        return currentCount >= modeItem.galleryMaxPhotoCountWithSubTab
    }

    override fun onPictureTakenBeforeCrop(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // 1 and 2 match MANY_PAGES and ESSAY_CORRECT; every other value, including 0, takes the
        // single path.
        when (transferEntity.subTabMode) {
            1 -> onPictureTakenBeforeCropForMany(thisActivity, transferEntity, callBack)
            2 -> onPictureTakenBeforeCropForEssayCorrect(thisActivity, transferEntity, callBack)
            else -> onPictureTakenBeforeCropForSingle(thisActivity, transferEntity, callBack)

        }
    }

    private fun onPictureTakenBeforeCropForSingle(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // Declared as a var outside the lambda so runBlocking can assign it and the jump below can
        // read it once the blocking call returns.
        var imageData: ByteArray? = null
        // Compress on the IO dispatcher, waiting for the result before jumping
        runBlocking(Dispatchers.IO) {
            imageData = CompressUtil.compressUtilForFuse(
                thisActivity,
                transferEntity.imagePath,
                CameraDelegateManager.instance.configDelegate.getFuseMaxWidth(),
                CameraDelegateManager.instance.configDelegate.getFuseQuality(),
                modeItem.uiRotation,
                CameraDelegateManager.instance.configDelegate.getPictureSize(),
            )
        }
        // The safe call skips the jump when no correct-mode event is available, yet the activity
        // is still finished below.
        CameraDelegateManager.instance.eventDelegate.getCorrectModeEvent()?.jumpToFuseSearchActivity(
            thisActivity,
            imageData,
            transferEntity
        )
        thisActivity.finish()
    }

    private fun onPictureTakenBeforeCropForEssayCorrect(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // GlobalScope is not bound to the activity's lifecycle, so this work continues even if the
        // activity goes away.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    ExifUtils.rotateImage90DegreeAndReplace(
                        AppContext.context,
                        transferEntity.imagePath
                    )
                } catch (th: Exception) {
                    // A failed rotation is only logged; the callback still receives the same path,
                    // so the caller cannot tell whether the file was rotated.
                    th.printStackTrace()
                }
            }

            // Runs only after the IO block finishes, so the callback sees the file after the
            // rotation attempt, on the main thread.
            withContext(Dispatchers.Main) {
                callBack.call(transferEntity.imagePath)
            }
        }
    }

    /**
     * Same rotate-then-callback flow as the essay branch, for multi-page capture.
     */
    private fun onPictureTakenBeforeCropForMany(
        thisActivity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<String>
    ) {
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    ExifUtils.rotateImage90DegreeAndReplace(
                        AppContext.context,
                        transferEntity.imagePath
                    )
                } catch (th: Exception) {
                    th.printStackTrace()
                }
            }

            withContext(Dispatchers.Main) {
                callBack.call(transferEntity.imagePath)
            }
        }
    }

    /**
     * Same values as the subTabMode literals matched in onPictureTakenBeforeCrop; ESSAY_CORRECT is
     * also compared with the stored sub-tab type.
     */
    companion object {
        /**
         * 多页
         */
        const val MANY_PAGES = 1

        /**
         * 全学科作文
         */
        const val ESSAY_CORRECT = 2
    }
}
