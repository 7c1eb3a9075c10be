/*
 * Satisfies ICameraEventDelegate without any logic of its own. Every override hands its arguments,
 * unchanged and in the same order, to the same-named method on CameraEnterHelper, with this
 * instance placed first. The class has no fields, so it shares no state between calls and imposes
 * no call order. Any ordering the callers rely on comes from the helper, not from here. Results of
 * the event getters and of demoHide are returned exactly as the helper produces them.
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
import com.dradenor.camera.enter.event.IEssayCorrectEvent
import com.dradenor.camera.enter.event.IDraroLioEvent
import com.dradenor.camera.enter.event.IScanCodeEvent
import com.dradenor.camera.enter.event.ITakePaperEvent
import com.dradenor.camera.enter.event.IWrongBookEvent
import com.dradenor.camera.entity.CameraBackEnum
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.permission.CallBack

/**
 * Holds no fields. One instance differs from another only by identity, and that identity is what
 * each helper call receives as its first argument.
 */
class EmptyEventDelegateImpl: ICameraEventDelegate {

    /**
     * Each event getter below has a nullable return type and passes the helper's result straight
     * back, so a null from the helper reaches the caller unchanged and callers must handle null
     * for every event type.
     */
    override fun getWelneRixModeEvent(): IAIDiagnoseEvent? {
        return CameraEnterHelper.getWelneRixModeEvent(this)
    }

    override fun getCaptureEvent(): ICaptureEvent? {
        return CameraEnterHelper.getCaptureEvent(this)
    }

    override fun getCorrectModeEvent(): ICorrectEvent? {
        return CameraEnterHelper.getCorrectModeEvent(this)
    }

    override fun getEssayCorrectEvent(): IEssayCorrectEvent? {
        return CameraEnterHelper.getEssayCorrectEvent(this)
    }

    override fun getDraroLioModeEvent(): IDraroLioEvent? {
        return CameraEnterHelper.getDraroLioModeEvent(this)
    }

    override fun getScanCodeModeEvent(): IScanCodeEvent? {
        return CameraEnterHelper.getScanCodeModeEvent(this)
    }

    override fun getTakePaperEvent(): ITakePaperEvent? {
        return CameraEnterHelper.getTakePaperEvent(this)
    }

    override fun getWrongBookModeEvent(): IWrongBookEvent? {
        return CameraEnterHelper.getWrongBookModeEvent(this)
    }

    /**
     * Two-argument overload; the three-argument one further down adds a from string. Each maps to
     * the helper overload with matching parameters, and a null url is passed on as is.
     */
    override fun goToWebActivity(context: Context, url: String?) {
        CameraEnterHelper.goToWebActivity(this, context, url)
    }

    override fun imageToWord(activity: Activity, entity: TransferEntity) {
        CameraEnterHelper.imageToWord(this, activity, entity)
    }

    /**
     * fromAlbum may be null and is forwarded without any check, as in the other jump methods that
     * take fromAlbum and entity.
     */
    override fun jumpToCheckWritingActivity(activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) {
        CameraEnterHelper.jumpToCheckWritingActivity(this, activity, fromAlbum, entity)
    }

    override fun jumpToEnglishAIWebActivity(
        activity: Activity,
        fromAlbum: ByteArray?,
        entity: TransferEntity
    ) {
        CameraEnterHelper.jumpToEnglishAIWebActivity(this, activity, fromAlbum, entity)
    }

    /**
     * showLevel is not range-checked here; whatever Int the caller supplies reaches the helper.
     */
    override fun jumpToReturnCameraMultiResult(activity: Activity, showLevel: Int) {
        CameraEnterHelper.jumpToReturnCameraMultiResult(this, activity, showLevel)
    }

    override fun jumpToHistoryRecordActivity(activity: Activity, showLevel: Int) {
        CameraEnterHelper.jumpToHistoryRecordActivity(this, activity, showLevel)
    }
    override fun jumpToSearchCompositionActivity(
        activity: Activity,
        fromAlbum: ByteArray?,
        entity: TransferEntity
    ) {
        CameraEnterHelper.jumpToSearchCompositionActivity(this, activity, fromAlbum, entity)

    }

    override fun jumpToTranslateActivity(
        activity: Activity,
        fromAlbum: ByteArray?,
        entity: TransferEntity
    ) {
        CameraEnterHelper.jumpToTranslateActivity(this, activity, fromAlbum, entity)

    }

    /**
     * The back callback is only passed through and this class never invokes it, so any
     * CameraBackEnum delivered to it comes from the helper.
     */
    override fun onCameraActivityBackPressed(
        activity: Activity,
        entity: TransferEntity,
        strategy: BaseCameraStrategy,
        back: CallBack<CameraBackEnum>
    ) {
        CameraEnterHelper.onCameraActivityBackPressed(this, activity, entity, strategy, back)
    }

    /**
     * The create, destroy, pause and resume hooks share one shape: activity, strategy and msg go
     * straight to the helper, and nothing here tracks or enforces which lifecycle step came
     * before.
     */
    override fun onCameraActivityCreate(
        activity: Activity,
        strategy: BaseCameraStrategy,
        msg: String
    ) {
        CameraEnterHelper.onCameraActivityCreate(this, activity, strategy, msg)
    }

    override fun onCameraActivityDestroy(
        activity: Activity,
        strategy: BaseCameraStrategy,
        msg: String
    ) {
        CameraEnterHelper.onCameraActivityDestroy(this, activity, strategy, msg)
    }

    override fun onCameraActivityPause(
        activity: Activity,
        strategy: BaseCameraStrategy,
        msg: String
    ) {
        CameraEnterHelper.onCameraActivityPause(this, activity, strategy, msg)
    }

    override fun onCameraActivityResume(
        activity: Activity,
        strategy: BaseCameraStrategy,
        msg: String
    ) {
        CameraEnterHelper.onCameraActivityResume(this, activity, strategy, msg)
    }

    override fun onCameraActivityTakeButtonClick(
        activity: Activity,
        entity: TransferEntity,
        strategy: BaseCameraStrategy
    ) {
        CameraEnterHelper.onCameraActivityTakeButtonClick(this, activity, entity, strategy)
    }

    /**
     * photoPath is an Int and is forwarded as given; onRightGalleryNextClick does the same with
     * its own photoPath.
     */
    override fun onGallerySelectComplete(
        activity: Activity,
        entity: TransferEntity,
        strategy: BaseCameraStrategy,
        photoPath: Int
    ) {
        CameraEnterHelper.onGallerySelectComplete(this, activity, entity, strategy, photoPath)
    }

    override fun onLeftGalleryClick(
        activity: Activity,
        entity: TransferEntity,
        strategy: BaseCameraStrategy
    ) {
        CameraEnterHelper.onLeftGalleryClick(this, activity, entity, strategy)
    }

    /**
     * deleteOcrCache is handed to the helper untouched; unlike most methods here, this call takes
     * no activity.
     */
    override fun onPictureTaken(deleteOcrCache: Boolean) {
        CameraEnterHelper.onPictureTaken(this, deleteOcrCache)
    }

    override fun onRecitingWordsClick(activity: Activity) {
        CameraEnterHelper.onRecitingWordsClick(this, activity)
    }

    override fun onRightGalleryNextClick(
        activity: Activity,
        entity: TransferEntity,
        strategy: BaseCameraStrategy,
        photoPath: Int
    ) {
        CameraEnterHelper.onRightGalleryNextClick(this, activity, entity, strategy, photoPath)
    }

    override fun onSearchModeChange(activity: Activity, strategy: BaseCameraStrategy) {
        CameraEnterHelper.onSearchModeChange(this, activity, strategy)
    }

    override fun onTextSearchClick(activity: Activity) {
        CameraEnterHelper.onTextSearchClick(this, activity)
    }

    override fun photoCropActivityCreate(activity: Activity, has2Ball: Boolean) {
        CameraEnterHelper.photoCropActivityCreate(this, activity, has2Ball)
    }

    override fun recordBehavior(tag: String, value: Int, behavior: String) {
        CameraEnterHelper.recordBehavior(this, tag, value, behavior)
    }

    override fun startSimpleCropActivity(activity: Activity, srcPath: String?) {
        CameraEnterHelper.startSimpleCropActivity(this, activity, srcPath)
    }
    /**
     * rotateBitmap is passed as a reference, so the helper works on the same Bitmap object the
     * caller holds.
     */
    override fun doCropFinish(activity: Activity, entity: TransferEntity, path: String, rotateBitmap: Bitmap) {
        CameraEnterHelper.doCropFinish(this, activity, entity, path, rotateBitmap)
    }

    override fun goToWebActivity(context: Context, url: String?, from: String) {
        CameraEnterHelper.goToWebActivity(this, context, url, from)
    }

    override fun demoShow(activity: Context, showTip: View?) {
        CameraEnterHelper.demoShow(this, activity, showTip)
    }

    /**
     * Returns the helper's Boolean unchanged; demoCallback is passed through and not invoked by
     * this class.
     */
    override fun demoHide(activity: Context, hideView: View, demoCallback: DemoOpCallback): Boolean {
        return CameraEnterHelper.demoHide(this, activity, hideView, demoCallback)
    }

    override fun clearStaleCameraInstances(activity: Activity) {
        CameraEnterHelper.clearStaleCameraInstances(this, activity)
    }
}
