package com.dradenor.camera.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import java.io.File
import java.io.FileOutputStream

/**
 * EXIF helpers of the camera: turn a photo whose EXIF says it is rotated so that its pixels
 * stand upright, and tag the pictures the app writes with the device that took them.
 */
object ExifUtils {

    /** bitmap turned clockwise by degrees; the same bitmap when degrees is a multiple of 360 or it is null. */
    @JvmStatic
    fun rotationExifPic(bitmap: Bitmap?, degrees: Int): Bitmap? {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * When the EXIF orientation of the JPEG at path is 90, 180 or 270 degrees, turns its pixels
     * accordingly, writes it back to path and marks it upright; other files stay as they are.
     */
    @JvmStatic
    fun rotateImage90DegreeAndReplace(context: Context?, path: String?) {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            return
        }
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> return
        }
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val rotated = rotationExifPic(bitmap, degrees) ?: return
        FileOutputStream(path).use { rotated.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val exif = ExifInterface(path)
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
        exif.saveAttributes()
    }

    /** Tags exif with the device's maker and model; the caller saves it. */
    @JvmStatic
    fun setExifInfo(context: Context?, exif: ExifInterface) {
        exif.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER)
        exif.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL)
    }

    /** Tags the JPEG at path with the device's maker and model and saves it. */
    @JvmStatic
    fun setExifInfo(path: String?) {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            return
        }
        val exif = ExifInterface(path)
        setExifInfo(null, exif)
        exif.saveAttributes()
    }
}
