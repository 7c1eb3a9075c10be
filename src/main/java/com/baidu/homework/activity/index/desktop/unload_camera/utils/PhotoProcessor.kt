package com.baidu.homework.activity.index.desktop.unload_camera.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.room.TraceProviderSupplier
import com.baidu.homework.common.photo.core.PhotoImageUtils
import com.dradenor.base.Callback
import com.dradenor.trace.TimeTrace
import com.meituan.robust.ChangeQuickRedirect
import java.io.ByteArrayInputStream
import kotlinx.coroutines.launch

/**
 * The steps decodeCropJob runs on a shot: sample size for the decode, rotation to upright, and the
 * crop to what the preview showed. One processor and one time trace per shot.
 */
class PhotoProcessor {
    var originalWidth = 0
    var originalHeight = 0
    var jpegQuality = 90

    private val trace: TimeTrace by lazy { TraceProviderSupplier(1).invoke() as TimeTrace }

    fun getTimeTrace(): TimeTrace = trace

    /** Downscale factor that still fills the screen, at least 1. */
    fun calculateInSampleSize(): Int {
        val metrics = Resources.getSystem().displayMetrics
        return maxOf(1, PhotoImageUtils.calculateInSampleSize(metrics.widthPixels, metrics.heightPixels, originalWidth, originalHeight))
    }

    /** The EXIF rotation of the JPEG, else the orientation the camera reported; mirrored for the front camera. */
    fun getDegreesToRotate(data: ByteArray, apiType: Int, jpegOrientation: Int, mirror: Boolean): Int {
        val exif = try {
            ExifInterface(ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_UNDEFINED
        }
        val degrees = when (exif) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> jpegOrientation
        }
        return if (mirror) (360 - degrees) % 360 else degrees
    }

    /** Cuts the centre of bitmap to the preview's aspect ratio; null in, null out. */
    fun cropEdge(bitmap: Bitmap?, previewWidth: Int, previewHeight: Int): Bitmap? {
        if (bitmap == null || previewWidth <= 0 || previewHeight <= 0) return bitmap
        var width = bitmap.width
        var height = bitmap.height
        if (width.toLong() * previewHeight > height.toLong() * previewWidth) {
            width = (height.toLong() * previewWidth / previewHeight).toInt()
        } else {
            height = (width.toLong() * previewHeight / previewWidth).toInt()
        }
        if (width == bitmap.width && height == bitmap.height) return bitmap
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        bitmap.recycle()
        return cropped
    }

    /** Runs decodeCropJob on a shot in the lifecycle's scope; callback gets the JPEG bytes written to path, or null. */
    fun processPicture(data: ByteArray?, path: String, previewWidth: Int, previewHeight: Int, apiType: Int, mirror: Boolean, jpegOrientation: Int, lifecycle: Lifecycle, callback: Callback<ByteArray?>) {
        if (data == null) {
            callback.onResult(null)
            return
        }
        lifecycle.coroutineScope.launch {
            decodeCropJob(this@PhotoProcessor, this, callback, data, path, previewWidth, previewHeight, apiType, mirror, jpegOrientation)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
