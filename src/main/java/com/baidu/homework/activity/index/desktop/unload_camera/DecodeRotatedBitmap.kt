/*
 * Decodes the activity's input image into a size-limited bitmap, turns it upright by its EXIF
 * orientation tag, then on the main thread sets the touch image view's draw listener, posts the
 * crop and camera-action runnables and disables the crop button. Decode or rotation failures are
 * only printed, so the UI steps still run with whatever bitmap the activity then holds.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.media.ExifInterface

import com.dradenor.camera.util.BitmapUtils
import com.dradenor.camera.util.ExifUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DecodeRotatedBitmap(
    private val activity: UnloadCropActivity
) {
    suspend fun CoroutineScope.decode() {
        // With no input path the method returns at once, so none of the UI setup below happens.
        val inputImagePath = activity.inputImagePath ?: return
        kotlin.runCatching {
            val PAPER_MAX_WIDTH = 1440
            val PAPER_MAX_HEIGHT = 1440
            val PAPER_MAX_PIXEL = 1_000_000
            // The 1440 by 1440 size limit and the 1,000,000 pixel limit are passed to the decoder,
            // which sets the activity's bitmap before any rotation.
            activity.bitmap = BitmapUtils.decodeBitmap(
                activity, inputImagePath,
                PAPER_MAX_WIDTH, PAPER_MAX_HEIGHT, PAPER_MAX_PIXEL
            )
            val exifInterface = ExifInterface(inputImagePath)
            // A missing tag reads as ORIENTATION_NORMAL, and that value or any flip value matches
            // no branch, so the decoded bitmap is kept as is.
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    activity.bitmap = ExifUtils.rotationExifPic(activity.bitmap, 90)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    activity.bitmap = ExifUtils.rotationExifPic(activity.bitmap, 180)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    activity.bitmap = ExifUtils.rotationExifPic(activity.bitmap, 270)
                }
            }
        }.onFailure { it.printStackTrace() }
        // View calls must run on the main thread, so the rest of this work is moved there after
        // decoding.
        withContext(Dispatchers.Main) {
            activity.touchImageView?.setOnDrawListener(PaperEditCallbackAdapter(activity))
            activity.touchImageView?.post(UnloadCropRunnable(activity, 0))
            activity.cropButton?.isEnabled = false
            activity.touchImageView?.post(UnloadCameraActionRunnable(activity, 0))
            activity.cameraType
        }
    }

}
