/*
 * Decodes images from a file path or a byte array, preferring RGB_565, and returns null for null
 * input or a failed decode. It also logs a statistics event when a computed sample size is above
 * 1. The value statOverSampleSize returns fits the inSampleSize parameter of the two-argument
 * decodeByteArray.
 */
package com.dradenor.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.jvm.JvmStatic
import app.stat2.StatisticsLogger

object SearchMemoryController {
    /**
     * Decode preferInRGB565
     */
    @JvmStatic
    fun decodePathName(pathName: String?): Bitmap? {
        if (pathName == null) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            // Default ARGB_8888: compatible, higher quality image
            // RGB_565: save memory
            val opt = BitmapFactory.Options()
            // RGB_565 is only a preference, and the decoder may choose another config when the
            // request cannot be met.
            opt.inPreferredConfig = Bitmap.Config.RGB_565
            // decodeFile returns null rather than throwing when the file cannot be decoded, so
            // bitmap stays null then.
            bitmap = BitmapFactory.decodeFile(pathName, opt)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Find the best sample size for the given sizes and report it when it is above 1
     *
     * @return 1 if imgData is null
     */
    @JvmStatic
    fun statOverSampleSize(imgData: ByteArray?, actualWidth: Int, actualHeight: Int, desiredWidth: Int, desiredHeight: Int): Int {
        if (imgData != null) {
            // The size comes from BitmapUtils, and imgData is only checked for null, never read.
            val sampleSize = BitmapUtils
                    .findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight)
            // Only downsampling is logged, with all four dimensions; a result of 1 is returned
            // without an event.
            if (sampleSize > 1) {
                StatisticsLogger.logEvent("BITMAP_OVER_SIMPLE_SIZE",
                        "actualWidth", actualWidth.toString(),
                        "actualHeight", actualHeight.toString(),
                        "desiredWidth", desiredWidth.toString(),
                        "desiredHeight", desiredHeight.toString(),
                        "sampleSize", sampleSize.toString())
            }
            return sampleSize
        }
        return 1
    }
    /**
     * Decode preferInRGB565
     */
    @JvmStatic
    fun decodeByteArray(imgData: ByteArray?): Bitmap? {
        if (imgData == null) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            // Default ARGB_8888: compatible, higher quality image
            // RGB_565: save memory
            val opt = BitmapFactory.Options()
            opt.inPreferredConfig = Bitmap.Config.RGB_565
            // The whole array is decoded, from offset 0 for imgData.size bytes.
            bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.size, opt)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }
    /**
     * Decode preferInRGB565
     */
    @JvmStatic
    fun decodeByteArray(imgData: ByteArray?, inSampleSize:Int): Bitmap? {
        if (imgData == null) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            // Default ARGB_8888: compatible, higher quality image
            // RGB_565: save memory
            val opt = BitmapFactory.Options()
            // With inSampleSize 4, a 4000x3000 image decodes to about 1000x750; values of 1 or
            // less mean no subsampling, and other values are rounded down to a power of 2.
            opt.inSampleSize = inSampleSize
            opt.inPreferredConfig = Bitmap.Config.RGB_565
            bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.size, opt)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }
}
