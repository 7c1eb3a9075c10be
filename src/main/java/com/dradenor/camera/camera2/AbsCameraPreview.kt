/*
 * Defines a base for camera preview implementations in which every operation except
 * isFrameDataValid has an empty or default body, so a subclass overrides only what it supports and
 * callers can invoke any method without knowing the concrete type. Query methods return neutral
 * defaults: false for both focus-support checks, an empty string for the flash mode, and null for
 * the picture size, view and sensor provider. Overrides of the three methods marked CallSuper are
 * expected to call this base version.
 */
package com.dradenor.camera.camera2

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.syronix.camel.ZybCameraView
import com.syronix.camel.cameraview.Size
import com.syronix.camel.util.SensorProvider
import com.dradenor.camera.core.CameraInterface
import com.dradenor.camera.entity.cameramode.ModeItem

/**
 * Keep stops code-shrinking tools from removing or renaming this class.
 */
@Keep
abstract class AbsCameraPreview {
    /**
     * JvmField exposes each constant as a static field on the outer class, so Java callers read it
     * directly rather than through the Companion object.
     */
    companion object {
        @JvmField
        val DEFAULT_TYPE = 0;
        @JvmField
        val PREVIEW_TYPE = 2;
        @JvmField
        val SURFACEVIEW_TYPE = 3;
    }


    /**
     * Public and mutable, but nothing in this base class reads it.
     */
    var takePicturePlan = 2;


    /**
     * Synchronized locks the instance only around this base body; an override runs unlocked unless
     * it repeats the annotation.
     */
    @Synchronized
    open fun takePicture(fixPicturePortrait: Boolean) {

    }


    abstract fun isFrameDataValid(): Boolean


    open fun quitScanCode() {

    }


    /**
     * CallSuper makes lint flag an override of this method, closeCamera or resetCamera that does
     * not call the base version.
     */
    @CallSuper
    open fun surfaceDestroyed() {

    }


    @CallSuper
    open fun closeCamera() {

    }


    @CallSuper
    open fun resetCamera() {

    }


    open fun stopScanCode() {

    }


    open fun startScanCode() {

    }


    open fun takePictureByCapture() {

    }

    open fun changeFlashMode() {

    }

    open fun isDeviceSupportAutoFocus(): Boolean {
        return false
    }

    open fun isDeviceSupportManulFocus(): Boolean {
        return false
    }


    open fun takePictureByFrame() {

    }


    open fun setPhotoPath(path: String?) {

    }


    /**
     * Defaults to an empty string, not null, even though the return type allows null.
     */
    open fun getCurrentFlashMode(): String? {
        return ""
    }


    open fun setCurrentMode(currentMode: ModeItem?) {

    }


    open fun getNextFrame(
        beforePosition: Int, position: Int, isSlide: Boolean
    ) {

    }


    open fun setFocusCallback(focusCallback: CameraInterface.FocusCallback?) {

    }


    open fun setPictreTakenCallback(pictureTakenCallback: CameraInterface.TakePictureCallback?) {

    }


    open fun getPictureSize(): Size? {
        return null
    }


    open fun setPhoneLevelCallback(phoneLevelCallback: CameraInterface.PhoneLevelCallback?) {

    }


    open fun setScanCodeDataListener(scanCodeDataListener: CameraInterface.ScanCodeDataListener?) {

    }


    open fun setOnPreviewTouchListener(listener: View.OnTouchListener?) {

    }


    open fun setCameraSearchModeCallback(callback: CameraInterface.CameraSearchModeCallback?) {

    }


    open fun setCameraStatusCallback(callback: CameraInterface.CameraStatusCallback?) {

    }


    open fun showCameraPermissionFailedDialog() {

    }


    open fun pauseFlashMode() {

    }


    open fun resumeFlashMode() {

    }


    open fun reAttachWithCamera() {

    }


    open fun onPause() {

    }

    open fun onResume() {

    }


    open fun getView(): View? {
        return null
    }


    open fun setTouchMoveListener(touchMoveListener: ZybCameraView.TouchMoveListener?) {

    }

    open fun onOrientationChanged(orientation: Int) {

    }


    open fun getSensorProvider(): SensorProvider? {
        return null
    }

}
