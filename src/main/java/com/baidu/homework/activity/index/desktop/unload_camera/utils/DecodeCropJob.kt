/*
 * Decodes camera JPEG bytes into a downsampled bitmap, rotates and crops it, re-encodes it as
 * JPEG, writes it to a file and hands the encoded bytes to a callback. The image work runs in an
 * async block on the IO dispatcher within the given scope, while the caller suspends until it
 * finishes. Each step is timed on the processor's time trace, and a step tag string is built for
 * error reporting. Any Exception in the work is reported and turns into a null result, and the
 * latest bitmap is recycled.
 */
package com.baidu.homework.activity.index.desktop.unload_camera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import com.baidu.homework.base.BuglyReporter
import com.baidu.homework.common.photo.core.PhotoImageUtils
import com.baidu.homework.common.utils.TimeUtils
import com.dradenor.base.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.stat2.StatisticsLogger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * The callback gets the JPEG bytes, or null when cropping yields nothing or an Exception occurs.
 * Other Throwables propagate out of await, so the callback is not called.
 */
suspend fun decodeCropJob(photoProcessor: PhotoProcessor, jobScope: CoroutineScope, callback: Callback<ByteArray?>, data: ByteArray, path: String, previewWidth: Int, previewHeight: Int, apiType: Int, mirror: Boolean, jpegOrientation: Int) {
    val result = jobScope.async<ByteArray?>(Dispatchers.IO) {
        // Records which processing steps produced a bitmap, reported on failure
        val sb = StringBuilder()
        // Latest bitmap produced, recycled when processing fails
        var bitmap: Bitmap? = null
        val cropped: Bitmap
        val byteArray: ByteArray
        try {
            try {
                val options = BitmapFactory.Options()
                // A bounds-only pass fills outWidth and outHeight without allocating pixels, and
                // these are stored on the processor before the sample size is computed.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(data, 0, data.size, options)
                photoProcessor.originalWidth = options.outWidth
                photoProcessor.originalHeight = options.outHeight
                photoProcessor.getTimeTrace().stepWithDuration("decodeByteArray")
                options.inSampleSize = photoProcessor.calculateInSampleSize()
                // RGB_565 takes 2 bytes per pixel. With a sample size of 2, a 4000x3000 image
                // decodes to 2000x1500, which is about 6,000,000 bytes.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                options.inInputShareable = true
                // Must be reset, or the second decode would again return no bitmap.
                options.inJustDecodeBounds = false
                var decodeByteArray: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                bitmap = decodeByteArray
                // Each step appends a letter and 1 or 0 for success, so a failed crop leaves a tag
                // like "_a_1_b_1_c_0".
                sb.append("_a_")
                sb.append(if (decodeByteArray == null) "0" else "1")
                photoProcessor.getTimeTrace().stepWithDuration("decodeByteArray2,width:${decodeByteArray?.width},height:${decodeByteArray?.height}")
                System.currentTimeMillis()
                val degrees = photoProcessor.getDegreesToRotate(data, apiType, jpegOrientation, mirror)
                // Rotation is applied only for positive degrees, and bitmap is updated so that a
                // failure recycles the newest image.
                if (degrees > 0) {
                    decodeByteArray = PhotoImageUtils.rotateBitmap(decodeByteArray, degrees)
                    bitmap = decodeByteArray
                    sb.append("_b_")
                    sb.append(if (decodeByteArray == null) "0" else "1")
                }
                photoProcessor.getTimeTrace().stepWithDuration("rotation,degreesToRotate:$degrees")
                System.currentTimeMillis()
                val b = photoProcessor.cropEdge(decodeByteArray, previewWidth, previewHeight)
                bitmap = b
                sb.append("_c_")
                sb.append(if (b == null) "0" else "1")
                photoProcessor.getTimeTrace().stepWithDuration("cropEdge")
                // A null crop ends the job with a null result, without reporting an error.
                if (b == null) {
                    return@async null
                }
                System.currentTimeMillis()
                val byteArrayOutputStream = ByteArrayOutputStream()
                val file = File(path)
                // The image is compressed into memory first, so the same bytes are written to the
                // file and returned.
                b.compress(Bitmap.CompressFormat.JPEG, photoProcessor.jpegQuality, byteArrayOutputStream)
                photoProcessor.getTimeTrace().stepWithDuration("compressBitmap")
                FileOutputStream(file).use { fileOutputStream ->
                    fileOutputStream.write(byteArrayOutputStream.toByteArray())
                    fileOutputStream.flush()
                }
                byteArrayOutputStream.close()
                sb.append("_d_")
                sb.append(if (file.exists()) "1" else "0")
                ExifInterface(file.absolutePath).setAttribute("DateTime", TimeUtils.getServerTimeMillis().toString())
                photoProcessor.getTimeTrace().stepWithDuration("exif")
                byteArray = byteArrayOutputStream.toByteArray()
                photoProcessor.getTimeTrace().stepWithDuration("byte")
                sb.append("_e_")
                sb.append(if (byteArray.isEmpty()) "0" else "1")
                // cropped is assigned only on the success path and recycled after the try blocks.
                cropped = b
            } catch (e: Exception) {
                BuglyReporter.reportToBugly("Exception", "Camera", e)
                StatisticsLogger.logEvent("CAMERA_ERROR_REPORT_PRE", 100, "ERROR_TYPE", "Exception", "ERROR_STEP_TAG", sb.toString(), "ERROR_MESSAGE", e.message)
                bitmap?.recycle()
                return@async null
            }
        } catch (th: Throwable) {
            bitmap?.recycle()
            throw th
        }
        // The bytes are already extracted, so the pixel memory can be released.
        cropped.recycle()
        byteArray
    }
    val byteArray = result.await()

    // The trace is closed after the async work completes, just before the result is delivered.
    photoProcessor.getTimeTrace().endWithDuration()
    callback.onResult(byteArray)
}
