package com.dradenor.camera.camera2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.dradenor.camera.core.CameraInterface
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.FileOutputStream
import java.io.IOException

/**
 * Stand-in for the camera SDK's Camera2 preview: the camera is a device and is not rebuilt here,
 * so no camera opens, no frame is ever valid and a pinch zoom changes nothing. A picture taken is a
 * plain grey frame, written as a JPEG to the photo path and handed to the picture callback; a code
 * scan reads the code (ZXing) of the scene before the camera, of which there is none unless a test
 * sets one.
 */
class CameraPreview2Imp(context: Context) : AbsCameraPreview() {
    private val previewView = View(context)
    private var photoPath: String? = null
    private var pictureTakenCallback: CameraInterface.TakePictureCallback? = null
    private var scanCodeDataListener: CameraInterface.ScanCodeDataListener? = null

    override fun isFrameDataValid(): Boolean = false

    override fun getView(): View = previewView

    override fun setPhotoPath(path: String?) {
        photoPath = path
    }

    override fun setPictreTakenCallback(pictureTakenCallback: CameraInterface.TakePictureCallback?) {
        this.pictureTakenCallback = pictureTakenCallback
    }

    @Synchronized
    override fun takePicture(fixPicturePortrait: Boolean) {
        val callback = pictureTakenCallback ?: return
        val path = photoPath ?: return
        callback.onShutter()
        val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.RGB_565)
        frame.eraseColor(Color.GRAY)
        try {
            FileOutputStream(path).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: IOException) {
            callback.onSDCardError()
            return
        }
        callback.onPictureTaken(path)
    }

    override fun setScanCodeDataListener(scanCodeDataListener: CameraInterface.ScanCodeDataListener?) {
        this.scanCodeDataListener = scanCodeDataListener
    }

    override fun startScanCode() {
        val listener = scanCodeDataListener ?: return
        val frame = scene ?: return
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val result = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels))))
        } catch (e: NotFoundException) {
            return
        }
        listener.onScanCodeSuccess(result)
    }

    companion object {
        /** What is before the camera device: nothing, unless a test puts a scene there. */
        @JvmField
        var scene: Bitmap? = null

        /** The preview's pinch zoom (ZybCameraView.ZoomListener.onZoom2); there is no camera to zoom. */
        @JvmStatic
        fun handleZoom(preview: CameraPreview2Imp, mode: Float, focusX: Float, focusY: Float) {
        }
    }
}
