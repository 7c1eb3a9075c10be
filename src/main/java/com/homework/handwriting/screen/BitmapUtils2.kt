/*
 * Provides stateless bitmap helpers that copy a view's rendered drawing cache, rotate a bitmap
 * about its centre and write JPEG data to files. Each helper handles its own failures and reports
 * them through a null or false result, or by returning the input unchanged.
 */
package com.homework.handwriting.screen

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.DirectoryManager.DirectoryType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils2 {

    /**
     * Returns null for a null view, or when the drawing cache could not be built. Otherwise it
     * returns a copy of the cache, made before the cache is disabled, because disabling the cache
     * frees the view's own bitmap.
     */
    fun captureView(view: View?): Bitmap? {
        return if (view == null) {
            null
        } else {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            var bitmap = view.drawingCache

            if (bitmap != null){
                bitmap = Bitmap.createBitmap(bitmap)
            }

            view.isDrawingCacheEnabled = false
            bitmap
        }
    }

    /**
     * Returns the input itself when it is null, recycled or not rotated, or when creation throws
     * or runs out of memory. The rotation pivots on the centre: 90 degrees on a 100x200 bitmap
     * pivots at (50, 100) and gives a 200x100 result, with filtering turned on by the final true.
     */
    fun rotateBitmap(bitmap: Bitmap?, rotation: Int): Bitmap? {
        if (bitmap != null && rotation != 0 && !bitmap.isRecycled) {
            val matrix = Matrix()
            matrix.setRotate(
                rotation.toFloat(),
                bitmap.width.toFloat() / 2.0f,
                bitmap.height.toFloat() / 2.0f
            )
            try {
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                // createBitmap may return the same instance when the transform changes nothing.
                // Only a distinct bitmap is returned here; otherwise control falls through to
                // return the input.
                if (bitmap != rotatedBitmap) {
                    return rotatedBitmap
                }
            } catch (e: OutOfMemoryError) {
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        return bitmap
    }


    /**
     * Encodes at maximum JPEG quality into memory first, so nothing is written when encoding
     * yields no bytes. It returns null in that case, or when writing the file fails.
     */
    fun saveBitmapToFile(bitmap: Bitmap): File? {
        var file: File? = null
        val baos = ByteArrayOutputStream()

        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (baos.size() == 0) {
            return null
        } else {
            // The millisecond timestamp keeps successive captures in the temporary directory from
            // overwriting each other, unless two calls fall in the same millisecond.
            file = File(
                DirectoryManager.getDirectory(DirectoryType.TMP),
                "temp_stuc_share_capture_photo_name_" + System.currentTimeMillis() + ".jpg"
            )

            try {
                FileOutputStream(file).use { output ->
                    output.write(baos.toByteArray())
                    output.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                file = null
            }

            return file
        }
    }


    /**
     * Replaces any existing file with a new empty one before writing. It returns false for a null
     * bitmap, when the file cannot be created, or on any exception, and returns true once compress
     * has been called without throwing.
     */
    fun compressToFile(bitmap: Bitmap?, file: File, quality: Int): Boolean {
        if (bitmap == null) {
            return false
        } else {
            var outputStream: FileOutputStream? = null
            val result: Boolean
            try {
                if (file.exists()) {
                    file.delete()
                }

                if (!file.createNewFile()) {
                    return false
                }


                outputStream = FileOutputStream(file)

                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)


                return true
            } catch (e: Exception) {
                e.printStackTrace()
                result = false
            } finally {
                // Runs on every path, including the early return true, so written data is flushed
                // and the file handle is released; errors here are only logged.
                try {
                    if (outputStream != null) {
                        outputStream.flush()
                        outputStream.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            return result
        }
    }
}
