/*
 * Wraps a CameraPreview view behind the AbsCameraPreview API, so callers can use this camera
 * implementation through the shared base type. The init block builds the preview and copies its
 * take-picture plan into the inherited takePicturePlan field. Almost every override then forwards
 * to the same method on the wrapped preview with a safe call, so it does nothing while the preview
 * is null. getView and init use !! instead, and throw in that case. The callback setters, the
 * lifecycle calls onResume and onPause, and the scan-code calls are all passed through, so any
 * call order is whatever the wrapped preview expects.
 */
package com.dradenor.camera.camera2

import android.content.Context
import android.view.View

import com.baidu.homework.base.BaseApplication
import com.syronix.camel.util.SensorProvider
import com.syronix.camel.cameraview.Size
import com.syronix.design.dialog.DialogUtil
import com.dradenor.camera.core.CameraInterface
import com.dradenor.camera.core.CameraPreview
import com.dradenor.camera.entity.cameramode.ModeItem

class CameraPreview1Imp(context: Context) : AbsCameraPreview() {
    /**
     * The shown code assigns this only in init and never clears it. Even so, each method guards
     * against null before using it.
     */
    private var mCameraPreview: CameraPreview? = null

    init {
        mCameraPreview = CameraPreview(context)
        // The !! makes construction throw if the plan comes back null, so the object is never left
        // with takePicturePlan unset.
        takePicturePlan = mCameraPreview?.takePicturePlan()!!
        // The dialog is shown only in QA or debug builds. Normal builds construct silently.
        if (BaseApplication.isQaOrDebug()) {
            DialogUtil.a("original camera")
        }
    }

    override fun getView(): View {
        // Unlike the other methods, this one has no null fallback. A null preview throws
        // NullPointerException here.
        return mCameraPreview!!
    }

    override fun getCurrentFlashMode(): String? {
        return mCameraPreview?.getCurrentFlashMode()
    }

    /**
     * Falls back to 0 for any missing dimension, so a missing size gives Size(0, 0) rather than null.
     */
    override fun getPictureSize(): Size {
        val size = mCameraPreview?.getPictureSize()
        val cols = if (mCameraPreview != null && size != null) size.width else 0
        // The height comes from a second getPictureSize call instead of reusing size. For example,
        // if the preview reports 4000x3000, the result is Size(4000, 3000). If it reports no size,
        // both values fall back to 0.
        val rows = mCameraPreview?.getPictureSize()?.height ?: 0
        return Size(cols, rows)
    }

    override fun isDeviceSupportAutoFocus(): Boolean {
        // The null check runs before the !!, so a missing preview gives false rather than
        // throwing. The same pattern is used by the manual-focus and frame-validity checks.
        return mCameraPreview != null && mCameraPreview!!.isDeviceSupportAutoFocus()
    }

    override fun isDeviceSupportManulFocus(): Boolean {
        return mCameraPreview != null && mCameraPreview!!.isDeviceSupportManulFocus()
    }

    override fun setCurrentMode(currentMode: ModeItem?) {
        mCameraPreview?.setCurrentMode(currentMode)
    }

    override fun getNextFrame(beforePosition: Int, position: Int, isSlide: Boolean) {
        mCameraPreview?.getNextFrame(beforePosition, position, isSlide)
    }

    override fun takePictureByFrame() {
        // This forwards to takePictureByFrameCache, which has a different name on the wrapped
        // preview.
        mCameraPreview?.takePictureByFrameCache()
    }

    override fun isFrameDataValid(): Boolean {
        return mCameraPreview != null && mCameraPreview!!.isFrameDataValid()
    }

    override fun surfaceDestroyed() {
        mCameraPreview?.surfaceDestroyed()
    }

    override fun showCameraPermissionFailedDialog() {
        mCameraPreview?.showCameraPermissionFailedDialog()
    }

    override fun setFocusCallback(cb: CameraInterface.FocusCallback?) {
        mCameraPreview?.setFocusCallback(cb)
    }

    override fun setPictreTakenCallback(cb: CameraInterface.TakePictureCallback?) {
        mCameraPreview?.setPictreTakenCallback(cb)
    }

    override fun setCameraStatusCallback(cb: CameraInterface.CameraStatusCallback?) {
        mCameraPreview?.setCameraStatusCallback(cb)
    }

    override fun setCameraSearchModeCallback(cb: CameraInterface.CameraSearchModeCallback?) {
        mCameraPreview?.setCameraSearchModeCallback(cb)
    }

    override fun setPhoneLevelCallback(cb: CameraInterface.PhoneLevelCallback?) {
        mCameraPreview?.setPhoneLevelCallback(cb)
    }

    override fun setScanCodeDataListener(listener: CameraInterface.ScanCodeDataListener?) {
        mCameraPreview?.setScanCodeDataListener(listener)
    }

    override fun setPhotoPath(path: String?) {
        mCameraPreview?.setPhotoPath(path)
    }

    override fun reAttachWithCamera() {
        mCameraPreview?.reAttachWithCamera()
    }

    override fun closeCamera() {
        mCameraPreview?.closeCamera()
    }

    override fun onOrientationChanged(orientation: Int) {
        mCameraPreview?.onOrientationChanged(orientation)
    }

    override fun changeFlashMode() {
        mCameraPreview?.changeFlashMode()
    }

    override fun pauseFlashMode() {
        mCameraPreview?.pauseFlashMode()
    }

    override fun resumeFlashMode() {
        mCameraPreview?.resumeFlashMode()
    }

    override fun setOnPreviewTouchListener(listener: View.OnTouchListener?) {
        mCameraPreview?.setOnPreviewTouchListener(listener)
    }

    /**
     * The lock is this wrapper instance, so concurrent takePicture calls through it run one at a
     * time. No other method here takes that lock.
     */
    @Synchronized
    override fun takePicture(fixPicturePortrait: Boolean) {
        mCameraPreview?.takePicture(fixPicturePortrait)
    }

    override fun onResume() {
        mCameraPreview?.onResume()
    }

    override fun onPause() {
        mCameraPreview?.onPause()
    }

    override fun resetCamera() {
        mCameraPreview?.resetCamera()
    }

    override fun startScanCode() {
        mCameraPreview?.startScanCode()
    }

    override fun stopScanCode() {
        mCameraPreview?.stopScanCode()
    }

    override fun quitScanCode() {
        mCameraPreview?.quitScanCode()
    }

    override fun takePictureByCapture() {
        mCameraPreview?.takePictureByCapture()
    }

    override fun getSensorProvider(): SensorProvider? {
        // This returns null either when the preview is missing or when the preview itself returns
        // null.
        return mCameraPreview?.getSensorProvider()
    }
}
