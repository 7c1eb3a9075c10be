/*
 * Routes a captured photo by its sub-tab mode. Whole-picture search compresses the image and hands
 * the bytes straight on, while single-question search and composition search send the photo to a
 * crop screen first. After cropping, onPictureTakenAfterCrop picks the next screen using the same
 * sub-tab mode. Both stages read modeItem, which the initializer sets. The pre-crop paths write
 * needTip on it before building the crop intent, and nothing here sets it back, so the flag
 * carries over into later captures.
 */
package com.dradenor.camera.strategy.cameramode

import android.app.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import com.baidu.homework.base.AppContext
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.PhotoCropIntentBuilder
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.entity.cameramode.DraroLioAllWithSearchCompositionModeItem
import com.dradenor.camera.entity.cropconfig.BaseCropConfig
import com.dradenor.camera.entity.cropconfig.SingleCropConfig
import com.dradenor.camera.util.CompressUtil
import com.dradenor.camera.util.PicJZAbUtils
import com.dradenor.camera.util.SearchAIHelper
import com.dradenor.permission.CallBack

/**
 * The constants below are the values of TransferEntity.subTabMode that choose the path in both the
 * pre-crop and after-crop stages.
 */
open class DraroLioAllWithSearchCompositionCameraStrategy : BaseCameraStrategy() {

    companion object {
        /**
         * 0-全图搜
         */
        const val WHOLE_PIC_SEARCH = 0

        /**
         * 1-单题搜
         */
        const val SINGLE_PIC_SEARCH = 1

        /**
         * 2-搜索作文
         */
        const val SEARCH_COMPOSITION = 2
    }

    init {
        // Gives modeItem the mode item whose fields (uiRotation, useAICrop, id, photoId, noCrop,
        // needTip) every path below reads.
        modeItem = DraroLioAllWithSearchCompositionModeItem()
    }

    override fun onPictureTakenBeforeCrop(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        // Any value outside 0..2, for example 3 or -1, falls to the else branch and is handled
        // like single-question search. Only the whole-picture path receives callBack.
        when (transferEntity.subTabMode) {
            WHOLE_PIC_SEARCH -> {
                onPictureTakenBeforeCropForWhole(thisActivity, transferEntity, callBack)
            }
            SINGLE_PIC_SEARCH -> {
                // Set before the intent is built, because the builder reads modeItem.needTip into
                // the crop intent.
                modeItem.needTip = true
                onPictureTakenBeforeCropForSingle(thisActivity, transferEntity)
            }
            SEARCH_COMPOSITION -> {
                modeItem.needTip = true
                onPictureTakenBeforeCropForSearchComposition(thisActivity, transferEntity)
            }
            else -> {
                modeItem.needTip = true
                onPictureTakenBeforeCropForSingle(thisActivity, transferEntity)
            }
        }
    }

    /**
     * Runs super first. Composition mode then opens the composition screen with a null second
     * argument and returns. Every other mode goes to single search, which is skipped if
     * getDraroLioModeEvent returns null.
     */
    override fun onPictureTakenAfterCrop(thisActivity: Activity, picResult: TransferEntity) {
        super.onPictureTakenAfterCrop(thisActivity, picResult)
        if (picResult?.subTabMode == SEARCH_COMPOSITION) {
            CameraDelegateManager.getInstance().eventDelegate.jumpToSearchCompositionActivity(thisActivity, null, picResult)
            return
        }
        val draroLioModeEvent = CameraDelegateManager.getInstance().eventDelegate.getDraroLioModeEvent()
        draroLioModeEvent?.jumpToSingleSearchActivity(thisActivity, picResult)
    }

    private fun onPictureTakenBeforeCropForWhole(thisActivity: Activity, transferEntity: TransferEntity, callBack: CallBack<String>) {
        // Super runs with the same callBack before compression starts, so its work happens before
        // the jump to the next screen.
        super.onPictureTakenBeforeCrop(thisActivity, transferEntity, callBack)
        // Stays null if compression yields null, and is then passed on to the next screen as null.
        var imageData: ByteArray? = null
        // Compress synchronously so the data is ready before jumping on
        runBlocking(Dispatchers.IO) {
            // Width, quality and picture size come from the whole-picture settings of the config
            // delegate, and modeItem.uiRotation is passed along with them.
            imageData = CompressUtil.compressUtil(thisActivity,
                    transferEntity.imagePath,
                    CameraDelegateManager.getInstance().configDelegate.getWholeMaxWidth(),
                    CameraDelegateManager.getInstance().configDelegate.getWholeQuality(),
                    modeItem.uiRotation,
                    CameraDelegateManager.getInstance().configDelegate.getPictureSize()
            )
        }
        val draroLioModeEvent = CameraDelegateManager.getInstance().eventDelegate.getDraroLioModeEvent()
        draroLioModeEvent?.jumpToManySearchActivity(thisActivity, imageData, transferEntity)
        // The camera activity finishes right after the jump, so this path does not wait for an
        // activity result.
        thisActivity.finish()
    }

    /**
     * Builds the crop intent with the single-question max width and quality. When
     * PicJZAbUtils.enable is on, SearchAIHelper.initCrop is also called before the crop screen
     * opens, with the same path, orientation and search type, plus an empty string and 0L.
     */
    private fun onPictureTakenBeforeCropForSingle(thisActivity: Activity, transferEntity: TransferEntity) {
        val config = BaseCropConfig()
        config.requestSingleInterface = true
        val intent = PhotoCropIntentBuilder(thisActivity, modeItem.useAICrop)
                .filePath(transferEntity.imagePath)
                .photoWidth(CameraDelegateManager.getInstance().configDelegate.getSingleMaxWidth())
                .quality(CameraDelegateManager.getInstance().configDelegate.getSingleQuality())
                .isRatio(false)
                .cropConfig(config)
                .isCamera(transferEntity.isCamera)
                .searchType(CameraEnterUtil.getSearchTypeFromLocationId(modeItem.id))
                .cameraOrientation(transferEntity.cameraOrientation)
                .needTip(modeItem.needTip)
                .degree(transferEntity.cameraOrientation)
                .photoId(modeItem.photoId.name)
                .unvarnishedJson(transferEntity.unvarnishedJson)
                .cropConfig(SingleCropConfig())
                .noNeedCrop(modeItem.noCrop)
                .build()
        if (PicJZAbUtils.enable) {
            SearchAIHelper.initCrop(thisActivity, transferEntity.imagePath, transferEntity.cameraOrientation,
                    CameraEnterUtil.getSearchTypeFromLocationId(modeItem.id), "", 0L)
        }
        // Both crop paths use request code 1002, so the code alone does not separate single search
        // from composition search.
        thisActivity.startActivityForResult(intent, 1002)
    }

    private fun onPictureTakenBeforeCropForSearchComposition(thisActivity: Activity, transferEntity: TransferEntity) {
        // Uses the same width and quality as single search, but takes the inherited cropConfig and
        // adds tip text from a string resource. Unlike single search, it sets no degree and no
        // SingleCropConfig.
        val intent = PhotoCropIntentBuilder(thisActivity, modeItem.useAICrop)
                .filePath(transferEntity.imagePath)
                .photoWidth(CameraDelegateManager.getInstance().configDelegate.getSingleMaxWidth())
                .quality(CameraDelegateManager.getInstance().configDelegate.getSingleQuality())
                .isRatio(false)
                .cropConfig(cropConfig)
                .isCamera(transferEntity.isCamera)
                .searchType(CameraEnterUtil.getSearchTypeFromLocationId(modeItem.id))
                .cameraOrientation(transferEntity.cameraOrientation)
                .needTip(modeItem.needTip)
                .tipContent(AppContext.context.resources.getString(2131820773))
                .photoId(modeItem.photoId.name)
                .unvarnishedJson(transferEntity.unvarnishedJson)
                .noNeedCrop(modeItem.noCrop)
                .build()
        thisActivity.startActivityForResult(intent, 1002)
    }
}
