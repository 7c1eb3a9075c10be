/*
 * Helpers that build transformed bitmaps with an OutOfMemoryError fallback, and pick a compress
 * format from a file's MIME type. getBitmapFormatWithPath reads that type through getImageFormat,
 * but only when the camera config delegate allows it.
 */
package com.dradenor.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import com.dradenor.camera.enter.CameraDelegateManager

object UIBitmapUtil {

    /**
     * Each out-of-memory retry halves the caller's matrix in place and recurses with one attempt
     * fewer. With loop 3 it tries scales 1, 0.5 and 0.25, then throws when loop reaches 0. A loop
     * of 0 or less throws at once.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getBitmapByMatrix(
        bitmap: Bitmap,
        matrix: Matrix,
        loop: Int,
    ): Bitmap? {
        val height: Int = bitmap.height
        val width: Int = bitmap.width
        var loop = loop
        while (loop > 0) {
            try {
                return Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    width,
                    height,
                    matrix,
                    false
                )
            } catch (e: OutOfMemoryError) {
                // Halve the scale and retry with one attempt fewer
                matrix.postScale(0.5f, 0.5f)
                loop--
                return getBitmapByMatrix(bitmap, matrix, loop)
            }
        }
        throw Exception()
    }


    @JvmStatic
    fun getBitmapFormatWithPath(filePath: String?): Bitmap.CompressFormat {
        val isSupportJpeg =
            CameraDelegateManager.getInstance().configDelegate.getSupportJPEG()
        // The file is read only when getSupportJPEG() is true; otherwise JPEG is returned without
        // touching it.
        if (!isSupportJpeg) {
            return Bitmap.CompressFormat.JPEG
        }
        val imageFormat = getImageFormat(filePath) ?: ""
        var compressFormat = Bitmap.CompressFormat.JPEG
        if (!TextUtils.isEmpty(imageFormat)) {
            // Matched against the MIME type, so image/png gives PNG; a null, empty or other type
            // stays JPEG.
            if (imageFormat.contains("png", false)) {
                compressFormat = Bitmap.CompressFormat.PNG
            } else if (imageFormat.contains("webp", false)) {
                compressFormat = Bitmap.CompressFormat.WEBP
            }
        }
        return compressFormat
    }

    @JvmStatic
    fun getImageFormat(filePath: String?): String? {
        val options = BitmapFactory.Options()
        // Decodes only the header, so no pixel memory is allocated; outMimeType stays null when
        // the file can't be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        return options.outMimeType
    }

    /**
     * 旋转图片
     *
     * @param degrees 旋转角度
     * @return 旋转后的图片
     */
    fun rotate(b: Bitmap, degrees: Int): Bitmap {
        // Rotates about the centre with filtering. With degrees 0, a result that is the same
        // instance, or an OutOfMemoryError, the input bitmap itself is returned.
        if (degrees != 0) {
            val m = Matrix()
            m.setRotate(degrees.toFloat(), b.width.toFloat() / 2, b.height.toFloat() / 2)
            try {
                val b2: Bitmap =
                    Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
                if (b != b2) {
                    return b2
                }
            } catch (ex: OutOfMemoryError) {
                // Do nothing - OOM, fall through and return the
                // normal Bitmap.
            }
        }
        return b
    }

}
