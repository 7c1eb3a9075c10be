/*
 * Gives the camera one interface for calling into the host, with a body on every member. Each
 * member forwards its arguments unchanged to the CameraEnterHelper function of the same name,
 * passing the receiver first, and returns whatever that function returns. An implementer overrides
 * the members it handles and inherits the helper's default answer for the rest. The interface
 * holds no state, so no order of calls is required.
 */
package com.dradenor.camera.enter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.dradenor.camera.demo.DemoOpCallback
import com.dradenor.camera.enter.event.IAIDiagnoseEvent
import com.dradenor.camera.enter.event.ICaptureEvent
import com.dradenor.camera.enter.event.ICorrectEvent
import com.dradenor.camera.enter.event.IDraroLioEvent
import com.dradenor.camera.enter.event.IEssayCorrectEvent
import com.dradenor.camera.enter.event.IScanCodeEvent
import com.dradenor.camera.enter.event.ITakePaperEvent
import com.dradenor.camera.enter.event.IWrongBookEvent
import com.dradenor.camera.entity.CameraBackEnum
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.permission.CallBack

/**
 * The camera's callbacks into the host app. Every member has a default body that forwards the
 * receiver to CameraEnterHelper, so an implementer overrides only what it handles.
 */
interface ICameraEventDelegate {
    /**
     * The default returns the helper's result, which is null for each of these eight mode-event
     * getters.
     */
    fun getWelneRixModeEvent(): IAIDiagnoseEvent? = CameraEnterHelper.getWelneRixModeEvent(this)

    fun getCaptureEvent(): ICaptureEvent? = CameraEnterHelper.getCaptureEvent(this)

    fun getCorrectModeEvent(): ICorrectEvent? = CameraEnterHelper.getCorrectModeEvent(this)

    fun getEssayCorrectEvent(): IEssayCorrectEvent? = CameraEnterHelper.getEssayCorrectEvent(this)

    fun getDraroLioModeEvent(): IDraroLioEvent? = CameraEnterHelper.getDraroLioModeEvent(this)

    fun getScanCodeModeEvent(): IScanCodeEvent? = CameraEnterHelper.getScanCodeModeEvent(this)

    fun getTakePaperEvent(): ITakePaperEvent? = CameraEnterHelper.getTakePaperEvent(this)

    fun getWrongBookModeEvent(): IWrongBookEvent? = CameraEnterHelper.getWrongBookModeEvent(this)

    /**
     * The two overloads forward separately, so overriding one leaves the other on the helper's
     * empty default.
     */
    fun goToWebActivity(context: Context, url: String?) = CameraEnterHelper.goToWebActivity(this, context, url)

    fun goToWebActivity(context: Context, url: String?, from: String) =
        CameraEnterHelper.goToWebActivity(this, context, url, from)

    fun imageToWord(activity: Activity, entity: TransferEntity) = CameraEnterHelper.imageToWord(this, activity, entity)

    /**
     * fromAlbum may be null and is forwarded as is. The same holds for the other jump members that
     * take it.
     */
    fun jumpToCheckWritingActivity(activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) =
        CameraEnterHelper.jumpToCheckWritingActivity(this, activity, fromAlbum, entity)

    fun jumpToEnglishAIWebActivity(activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) =
        CameraEnterHelper.jumpToEnglishAIWebActivity(this, activity, fromAlbum, entity)

    /**
     * showLevel is passed through untouched; the default ignores it.
     */
    fun jumpToReturnCameraMultiResult(activity: Activity, showLevel: Int) =
        CameraEnterHelper.jumpToReturnCameraMultiResult(this, activity, showLevel)

    fun jumpToHistoryRecordActivity(activity: Activity, showLevel: Int) =
        CameraEnterHelper.jumpToHistoryRecordActivity(this, activity, showLevel)

    fun jumpToSearchCompositionActivity(activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) =
        CameraEnterHelper.jumpToSearchCompositionActivity(this, activity, fromAlbum, entity)

    fun jumpToTranslateActivity(activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) =
        CameraEnterHelper.jumpToTranslateActivity(this, activity, fromAlbum, entity)

    /**
     * An override replaces the helper's immediate CAMERA_BACK_CONFIRM call, so answering back
     * becomes the override's job.
     */
    fun onCameraActivityBackPressed(activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy,
                                    back: CallBack<CameraBackEnum>) =
        CameraEnterHelper.onCameraActivityBackPressed(this, activity, entity, strategy, back)

    /**
     * The lifecycle hooks forward the activity, strategy and msg; by default they do nothing.
     */
    fun onCameraActivityCreate(activity: Activity, strategy: BaseCameraStrategy, msg: String) =
        CameraEnterHelper.onCameraActivityCreate(this, activity, strategy, msg)

    fun onCameraActivityDestroy(activity: Activity, strategy: BaseCameraStrategy, msg: String) =
        CameraEnterHelper.onCameraActivityDestroy(this, activity, strategy, msg)

    fun onCameraActivityPause(activity: Activity, strategy: BaseCameraStrategy, msg: String) =
        CameraEnterHelper.onCameraActivityPause(this, activity, strategy, msg)

    fun onCameraActivityResume(activity: Activity, strategy: BaseCameraStrategy, msg: String) =
        CameraEnterHelper.onCameraActivityResume(this, activity, strategy, msg)

    /**
     * The take-button, gallery and mode-change hooks below have empty defaults, so overriding them
     * is the only way they have any effect.
     */
    fun onCameraActivityTakeButtonClick(activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy) =
        CameraEnterHelper.onCameraActivityTakeButtonClick(this, activity, entity, strategy)

    fun onGallerySelectComplete(activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy, photoPath: Int) =
        CameraEnterHelper.onGallerySelectComplete(this, activity, entity, strategy, photoPath)

    fun onLeftGalleryClick(activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy) =
        CameraEnterHelper.onLeftGalleryClick(this, activity, entity, strategy)

    /**
     * Only the flag is passed on; the default ignores it.
     */
    fun onPictureTaken(deleteOcrCache: Boolean) = CameraEnterHelper.onPictureTaken(this, deleteOcrCache)

    fun onRecitingWordsClick(activity: Activity) = CameraEnterHelper.onRecitingWordsClick(this, activity)

    fun onRightGalleryNextClick(activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy, photoPath: Int) =
        CameraEnterHelper.onRightGalleryNextClick(this, activity, entity, strategy, photoPath)

    fun onSearchModeChange(activity: Activity, strategy: BaseCameraStrategy) =
        CameraEnterHelper.onSearchModeChange(this, activity, strategy)

    fun onTextSearchClick(activity: Activity) = CameraEnterHelper.onTextSearchClick(this, activity)

    /**
     * has2Ball is passed to the helper, which does nothing with it.
     */
    fun photoCropActivityCreate(activity: Activity, has2Ball: Boolean) =
        CameraEnterHelper.photoCropActivityCreate(this, activity, has2Ball)

    /**
     * By default the behavior is not recorded anywhere.
     */
    fun recordBehavior(tag: String, value: Int, behavior: String) =
        CameraEnterHelper.recordBehavior(this, tag, value, behavior)

    /**
     * srcPath may be null; the default starts no page.
     */
    fun startSimpleCropActivity(activity: Activity, srcPath: String?) =
        CameraEnterHelper.startSimpleCropActivity(this, activity, srcPath)

    /**
     * The bitmap and path are passed on unchanged, and the default leaves them unused.
     */
    fun doCropFinish(activity: Activity, entity: TransferEntity, path: String, rotateBitmap: Bitmap) =
        CameraEnterHelper.doCropFinish(this, activity, entity, path, rotateBitmap)

    /**
     * showTip may be null and is forwarded as is.
     */
    fun demoShow(activity: Context, showTip: View?) = CameraEnterHelper.demoShow(this, activity, showTip)

    /**
     * The helper's Boolean comes back unchanged, which is false unless this member is overridden.
     */
    fun demoHide(activity: Context, hideView: View, demoCallback: DemoOpCallback): Boolean =
        CameraEnterHelper.demoHide(this, activity, hideView, demoCallback)

    /**
     * The default clears nothing.
     */
    fun clearStaleCameraInstances(activity: Activity) = CameraEnterHelper.clearStaleCameraInstances(this, activity)
}
