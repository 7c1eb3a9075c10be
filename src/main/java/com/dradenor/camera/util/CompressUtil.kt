package com.dradenor.camera.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Compression of the camera's photos before upload: decode within a width, height and pixel
 * budget, turn by the UI rotation, and encode as JPEG at the mode's quality.
 */
object CompressUtil {

    /**
     * The photo at path as JPEG bytes: longer side at most maxWidth, at most maxPixels pixels,
     * turned by rotation degrees; null when it cannot be decoded.
     */
    @JvmStatic
    fun compressUtil(context: Context?, path: String?, maxWidth: Int, quality: Int, rotation: Int, maxPixels: Int): ByteArray? {
        var bitmap = decodeBitmap(path, maxWidth, maxWidth, maxPixels) ?: return null
        if (rotation % 360 != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return out.toByteArray()
    }

    /** compressUtil with the fuse (correction) mode's width and quality. */
    @JvmStatic
    fun compressUtilForFuse(context: Context?, path: String?, maxWidth: Int, quality: Int, rotation: Int, maxPixels: Int): ByteArray? {
        return compressUtil(context, path, maxWidth, quality, rotation, maxPixels)
    }

    /**
     * Decodes the picture at path so that it is at most maxWidth x maxHeight and maxPixels pixels
     * (0 or less: no limit), keeping its aspect ratio; null when it cannot be decoded.
     */
    @JvmStatic
    fun decodeBitmap(path: String?, maxWidth: Int, maxHeight: Int, maxPixels: Int): Bitmap? {
        if (path.isNullOrEmpty()) {
            return null
        }
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        val scale = fitScale(bounds.outWidth, bounds.outHeight, maxWidth, maxHeight, maxPixels)
        var sampleSize = 1
        while (bounds.outWidth * scale * sampleSize * 2 <= bounds.outWidth && bounds.outHeight * scale * sampleSize * 2 <= bounds.outHeight) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val bitmap = try {
            BitmapFactory.decodeFile(path, options)
        } catch (e: OutOfMemoryError) {
            null
        } ?: return null
        val rest = fitScale(bitmap.width, bitmap.height, maxWidth, maxHeight, maxPixels)
        if (rest >= 1f) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * rest).toInt().coerceAtLeast(1),
                (bitmap.height * rest).toInt().coerceAtLeast(1), true)
    }

    /** Writes bitmap to file in format at quality; srcPath names the picture it came from. */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int, srcPath: String?): Boolean {
        return try {
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        } catch (e: Exception) {
            false
        }
    }

    /** Scale (at most 1) that brings width x height within the limits. */
    private fun fitScale(width: Int, height: Int, maxWidth: Int, maxHeight: Int, maxPixels: Int): Float {
        var scale = 1f
        if (maxWidth > 0 && width > maxWidth) scale = minOf(scale, maxWidth.toFloat() / width)
        if (maxHeight > 0 && height > maxHeight) scale = minOf(scale, maxHeight.toFloat() / height)
        if (maxPixels > 0 && width.toLong() * height > maxPixels) {
            scale = minOf(scale, Math.sqrt(maxPixels.toDouble() / (width.toLong() * height)).toFloat())
        }
        return scale
    }
}
