/*
 * Turns a view into a bitmap, rotates a bitmap about its centre, and saves bitmaps as JPEG files.
 * Each method first passes its arguments to PatchProxy with changeQuickRedirect. When the proxy
 * reports the call as supported, its result is returned and the method's own body is skipped.
 * writeToFile writes to a file the caller chooses and reports success as a Boolean. compressImage
 * encodes at full quality and writes to a new, time-stamped file in DirectoryManager's temporary
 * directory. Apart from changeQuickRedirect, the methods share no state.
 */
package com.homework.handwriting.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View

import com.baidu.homework.common.utils.DirectoryManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {
    /**
     * This is given to every PatchProxy.proxy call in this object. JvmField exposes it as a plain
     * static field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns a copy of the view's drawing cache. Returns null for a null view, or when no cache
     * could be built.
     */
    fun createBitmapFromView(view: View?): Bitmap? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 23978, arrayOf<Class<*>?>(
            View::class.java), Bitmap::class.java)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Bitmap?
        }
        if (view == null) {
            return null
        }
        var bitmap: Bitmap? = null
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val tempBitmap = view.drawingCache
        if (tempBitmap != null) {
            // The cache is copied because switching the drawing cache off below discards the
            // cached bitmap, which would make the returned value unusable.
            bitmap = Bitmap.createBitmap(tempBitmap)
        }
        view.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * Rotates the bitmap about its centre, so the output bounds fit the turned image: a 100x50
     * bitmap rotated by 90 comes back as 50x100. For degree 0, a null or recycled source, an
     * out-of-memory error or any other throwable, the source itself is returned.
     */
    fun rotate(sourceBitmap: Bitmap?, degree: Int): Bitmap? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(sourceBitmap, degree), this, changeQuickRedirect, false, 23979, arrayOf<Class<*>?>(
            Bitmap::class.java, Int::class.javaPrimitiveType), Bitmap::class.java)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Bitmap?
        }
        if (degree != 0 && sourceBitmap != null && !sourceBitmap.isRecycled) {
            val matrix = Matrix()
            matrix.setRotate(degree.toFloat(), sourceBitmap.width.toFloat() / 2, sourceBitmap.height.toFloat() / 2)
            try {
                val tempBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true)
                // createBitmap may return the same instance, and only a distinct bitmap is
                // returned from inside the try.
                if (sourceBitmap != tempBitmap) {
                    return tempBitmap
                }
            } catch (e: OutOfMemoryError) {
                // out of memory: fall back to the unrotated bitmap
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return sourceBitmap
        } else {
            return sourceBitmap
        }
    }

    /**
     * Replaces any existing file with a JPEG at the given quality. Returns false for a null
     * bitmap, when the file cannot be created, or when an exception is thrown. Otherwise returns
     * true once compress has been called.
     */
    fun writeToFile(bitmap: Bitmap?, file: File, quality: Int): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(bitmap, file, quality), this, changeQuickRedirect, false, 23981, arrayOf<Class<*>?>(
            Bitmap::class.java, File::class.java, Integer.TYPE), java.lang.Boolean.TYPE)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        if (bitmap == null) {
            return false
        }
        var stream: FileOutputStream? = null
        try {
            // Deleting first lets createNewFile succeed. If the old file cannot be removed,
            // createNewFile returns false and so does this method.
            if (file.exists()) {
                file.delete()
            }
            if (!file.createNewFile()) {
                return false
            }
            stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs on every exit after the stream is opened, including the return of true, so
            // the bytes are flushed and the file closed before the caller sees the result.
            try {
                stream?.flush()
                stream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Encodes into memory first. If encoding produced no bytes, null is returned before any file
     * is created. Otherwise the bytes go to a file named with the current time in milliseconds.
     */
    fun compressImage(bitmap: Bitmap): File? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(bitmap), this, changeQuickRedirect, false, 23980, arrayOf<Class<*>?>(
            Bitmap::class.java), File::class.java)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as File?
        }
        val baos = ByteArrayOutputStream()
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (baos.size() == 0) {
            return null
        } else {
            val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "temp_stuc_share_capture_photo_name_${System.currentTimeMillis()}.jpg")

            try {
                // use closes the stream even when write throws. The IOException is then caught
                // below and turned into a null result.
                FileOutputStream(file).use { fos ->
                    fos.write(baos.toByteArray())
                    fos.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            // The file is returned only when writing completed without an IOException.
            return file
        }
    }


}
