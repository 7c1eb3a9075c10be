/*
 * Holds the bodies that the default members of ICameraEventDelegate forward to, each taking the
 * calling delegate as its first argument. Each getter returns null, each navigation, lifecycle and
 * record call does nothing, onCameraActivityBackPressed answers its callback right away, and
 * demoHide returns false. No function here reads the delegate or keeps state, so every answer is
 * the same whichever implementer calls. When a host overrides an interface member, it bypasses the
 * helper for that member only.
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
 * Default answers of ICameraEventDelegate: no mode event, nothing to open or record, a back press
 * is confirmed at once, and the demo is left to the camera page (demoHide returns false).
 */
object CameraEnterHelper {
    /**
     * Each of these eight getters returns null whatever the delegate is. A host that wants a
     * mode's event object must override the matching interface member.
     */
    fun getWelneRixModeEvent(delegate: ICameraEventDelegate): IAIDiagnoseEvent? = null
    fun getCaptureEvent(delegate: ICameraEventDelegate): ICaptureEvent? = null
    fun getCorrectModeEvent(delegate: ICameraEventDelegate): ICorrectEvent? = null
    fun getEssayCorrectEvent(delegate: ICameraEventDelegate): IEssayCorrectEvent? = null
    fun getDraroLioModeEvent(delegate: ICameraEventDelegate): IDraroLioEvent? = null
    fun getScanCodeModeEvent(delegate: ICameraEventDelegate): IScanCodeEvent? = null
    fun getTakePaperEvent(delegate: ICameraEventDelegate): ITakePaperEvent? = null
    fun getWrongBookModeEvent(delegate: ICameraEventDelegate): IWrongBookEvent? = null

    /**
     * These navigation functions ignore every argument and start nothing, so any URL, picture
     * bytes or entity passed in is dropped.
     */
    fun goToWebActivity(delegate: ICameraEventDelegate, context: Context, url: String?) {}
    fun goToWebActivity(delegate: ICameraEventDelegate, context: Context, url: String?, from: String) {}
    fun imageToWord(delegate: ICameraEventDelegate, activity: Activity, entity: TransferEntity) {}
    fun jumpToCheckWritingActivity(delegate: ICameraEventDelegate, activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) {}
    fun jumpToEnglishAIWebActivity(delegate: ICameraEventDelegate, activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) {}
    fun jumpToReturnCameraMultiResult(delegate: ICameraEventDelegate, activity: Activity, showLevel: Int) {}
    fun jumpToHistoryRecordActivity(delegate: ICameraEventDelegate, activity: Activity, showLevel: Int) {}
    fun jumpToSearchCompositionActivity(delegate: ICameraEventDelegate, activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) {}
    fun jumpToTranslateActivity(delegate: ICameraEventDelegate, activity: Activity, fromAlbum: ByteArray?, entity: TransferEntity) {}

    /**
     * The callback runs synchronously with CAMERA_BACK_CONFIRM before this function returns;
     * activity, entity and strategy are not read.
     */
    fun onCameraActivityBackPressed(delegate: ICameraEventDelegate, activity: Activity, entity: TransferEntity,
                                    strategy: BaseCameraStrategy, back: CallBack<CameraBackEnum>) {
        back.call(CameraBackEnum.CAMERA_BACK_CONFIRM)
    }

    /**
     * The lifecycle hooks do nothing, and msg is not read.
     */
    fun onCameraActivityCreate(delegate: ICameraEventDelegate, activity: Activity, strategy: BaseCameraStrategy, msg: String) {}
    fun onCameraActivityDestroy(delegate: ICameraEventDelegate, activity: Activity, strategy: BaseCameraStrategy, msg: String) {}
    fun onCameraActivityPause(delegate: ICameraEventDelegate, activity: Activity, strategy: BaseCameraStrategy, msg: String) {}
    fun onCameraActivityResume(delegate: ICameraEventDelegate, activity: Activity, strategy: BaseCameraStrategy, msg: String) {}
    fun onCameraActivityTakeButtonClick(delegate: ICameraEventDelegate, activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy) {}
    fun onGallerySelectComplete(delegate: ICameraEventDelegate, activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy, photoPath: Int) {}
    fun onLeftGalleryClick(delegate: ICameraEventDelegate, activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy) {}
    /**
     * deleteOcrCache is not read, so no cache is touched by default.
     */
    fun onPictureTaken(delegate: ICameraEventDelegate, deleteOcrCache: Boolean) {}
    fun onRecitingWordsClick(delegate: ICameraEventDelegate, activity: Activity) {}
    fun onRightGalleryNextClick(delegate: ICameraEventDelegate, activity: Activity, entity: TransferEntity, strategy: BaseCameraStrategy, photoPath: Int) {}
    fun onSearchModeChange(delegate: ICameraEventDelegate, activity: Activity, strategy: BaseCameraStrategy) {}
    fun onTextSearchClick(delegate: ICameraEventDelegate, activity: Activity) {}
    fun photoCropActivityCreate(delegate: ICameraEventDelegate, activity: Activity, has2Ball: Boolean) {}
    /**
     * Records nothing; tag, value and behavior are discarded.
     */
    fun recordBehavior(delegate: ICameraEventDelegate, tag: String, value: Int, behavior: String) {}
    fun startSimpleCropActivity(delegate: ICameraEventDelegate, activity: Activity, srcPath: String?) {}
    /**
     * rotateBitmap is neither shown nor stored here.
     */
    fun doCropFinish(delegate: ICameraEventDelegate, activity: Activity, entity: TransferEntity, path: String, rotateBitmap: Bitmap) {}
    fun demoShow(delegate: ICameraEventDelegate, activity: Context, showTip: View?) {}
    /**
     * Returns false without calling demoCallback, so no DemoOp is sent from the default.
     */
    fun demoHide(delegate: ICameraEventDelegate, activity: Context, hideView: View, demoCallback: DemoOpCallback): Boolean = false
    /**
     * Clears nothing by default.
     */
    fun clearStaleCameraInstances(delegate: ICameraEventDelegate, activity: Activity) {}
}
