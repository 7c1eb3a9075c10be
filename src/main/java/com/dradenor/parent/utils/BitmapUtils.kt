/*
 * Turns web views, views and encoded image bytes into bitmaps, and writes a bitmap into the image
 * directory. captureWebView only forwards to captureSysWebView, which draws the inner system web
 * view scaled to at most 720 pixels wide. The thumbnail path reads the image bounds first, picks a
 * power-of-two sample size with findBestSampleSize, decodes, then scales down to the exact target.
 * createFileFromBitmap runs checkExternalStorage and the save inside a TaskExecutor task and hands
 * the file to the callback. Every method first lets a loaded patch replace it through
 * changeQuickRedirect.
 */
package com.dradenor.parent.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.common.web.WebView
import com.baidu.homework.common.task.TaskExecutor
import java.io.File

object BitmapUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmStatic
    fun captureWebView(webView: WebView, contentHeight: Int = 0): Bitmap? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(webView, contentHeight), null,
            changeQuickRedirect, true, 50743,
            arrayOf<Class<*>?>(WebView::class.java, Int::class.javaPrimitiveType), Bitmap::class.java)
        if (patch.isSupported) {
            return patch.result as Bitmap?
        }

        return captureSysWebView(webView, contentHeight)

    }

    @JvmStatic
    fun captureSysWebView(
        webView: WebView,
        contentHeight: Int = 0
    ): Bitmap? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(webView, contentHeight), null,
            changeQuickRedirect, true, 50745,
            arrayOf<Class<*>?>(WebView::class.java, Int::class.javaPrimitiveType), Bitmap::class.java)
        if (patch.isSupported) {
            return patch.result as Bitmap?
        }

        var bitmap: Bitmap? = null
        var inScale = 1f
        try {
            val originalWebViewWidth: Int = webView.measuredWidth
            // A contentHeight of 0 means the page height is measured here. For example, content
            // height 1000 at scale 2.5 gives 2500.5, truncated to 2500, so the added 0.5 rounds to
            // the nearest pixel.
            val originalWebViewHeight = if (contentHeight == 0)
                ((webView.contentHeight * webView.scale) + 0.5).toInt() else contentHeight

            val scaleWidth: Int
            // Example: a measured width of 1080 and height 2400 give scaleWidth 720, scaleHeight
            // 720 / 1080 * 2400 = 1600, and inScale of about 0.667. Widths of 720 or less keep
            // scale 1.
            if (originalWebViewWidth > 720) {
                scaleWidth = 720
            } else {
                scaleWidth = originalWebViewWidth
            }
            val scaleHeight: Int =
                (scaleWidth.toFloat() / originalWebViewWidth * originalWebViewHeight).toInt()
            inScale = (scaleWidth.toFloat() / originalWebViewWidth)
            bitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The canvas is scaled before drawing, so the web view paints at its own size into the
            // smaller bitmap.
            canvas.scale(inScale, inScale)
            webView.systemWebView.draw(canvas)
        } catch (e: OutOfMemoryError) {
            // On out of memory, the partly built bitmap is recycled and null is returned. Other
            // exceptions only print, and the bitmap is returned as it stands, which is null if
            // creation itself failed.
            PhotoUtils.recycleBitmap(bitmap)
            bitmap = null
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap


    }

    private fun checkExternalStorage(): Boolean {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50742,
            arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        // Any exception from the storage check is treated as storage not available.
        try {
            return FileUtils.isExternalStorageAvailable()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false

    }

    private fun findBestSampleSize(
        actualWidth: Int, actualHeight: Int, desiredWidth: Int,
        desiredHeight: Int
    ): Int {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(actualWidth, actualHeight, desiredWidth, desiredHeight), this, changeQuickRedirect, false,
            50748,
            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Int
        }

        // Example: a 4000x3000 source with a 1000x1000 target gives wr 4 and hr 3, so ratio is 3.
        // n doubles from 1 to 2, stops because 4 > 3, and 2 is returned.
        val wr = actualWidth.toDouble() / desiredWidth
        val hr = actualHeight.toDouble() / desiredHeight
        val ratio = Math.min(wr, hr)
        var n = 1.0f
        // n stays a power of two no larger than the smaller ratio, so a ratio below 2 keeps sample
        // size 1.
        while (n * 2 <= ratio) {
            n *= 2.0f
        }

        return n.toInt()
    }

    fun getThumbnailBitmapFromByteArray(imgData: ByteArray, maxWidth: Int, maxHeight: Int): Bitmap? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(imgData, maxWidth, maxHeight), this,
            changeQuickRedirect, false, 50747,
            arrayOf<Class<*>?>(ByteArray::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
            Bitmap::class.java)
        if (patch.isSupported) {
            return patch.result as Bitmap?
        }

        var bitmap: Bitmap? = null
        try {
            // An empty array returns null before any decoding.
            if (imgData.size == 0) {
                return null
            }
            val opts = BitmapFactory.Options()
            // This pass decodes no pixels; it only fills outWidth and outHeight for the size math
            // below.
            opts.inJustDecodeBounds = true
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            BitmapFactory.decodeByteArray(imgData, 0, imgData.size, opts)
            val srcWidth = opts.outWidth
            val srcHeight = opts.outHeight

            var desiredWidth = BitmapUtils2.getScaledSize(maxWidth, maxHeight, srcWidth, srcHeight)
            // The same helper gives the height by swapping the width and height arguments.
            var desiredHeight = BitmapUtils2.getScaledSize(maxHeight, maxWidth, srcHeight, srcWidth)

            opts.inJustDecodeBounds = false
            opts.inSampleSize = findBestSampleSize(srcWidth, srcHeight,
                    desiredWidth, desiredHeight)

            var tmp: Bitmap? = BitmapFactory.decodeByteArray(imgData, 0, imgData.size, opts)
            // Sampling divides only by powers of two, so the decoded image can still exceed the
            // target and is scaled once more. Zero or negative targets are raised to 1, because
            // createScaledBitmap rejects sizes of 0 or less.
            if (tmp != null && (tmp.width > desiredWidth || tmp.height > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tmp, if (desiredWidth <= 0) 1 else desiredWidth,
                        if (desiredHeight <= 0) 1 else desiredHeight, true)
                // The sampled image is no longer needed once the scaled copy exists.
                tmp.recycle()
                return bitmap
            } else {
                bitmap = tmp
                return bitmap
            }
        } catch (e: OutOfMemoryError) {
            // Only out of memory is caught here, and it returns null. Other exceptions propagate
            // to the caller.
            bitmap = null
            return bitmap
        }

    }

    fun createBitmapFromView(view: View): Bitmap? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 50740,
            arrayOf<Class<*>>(View::class.java), Bitmap::class.java)
        if (patch.isSupported) {
            return patch.result as Bitmap?
        }

        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        var captureBmp: Bitmap? = null
        val bitmap = view.drawingCache
        if (bitmap != null) {
            // The cache bitmap is copied because disabling the drawing cache on the next step
            // releases it.
            captureBmp = Bitmap.createBitmap(bitmap)
        }
        view.isDrawingCacheEnabled = false
        return captureBmp
    }

    fun createFileFromBitmap(context: Context, bitmap: Bitmap, fileName: String, onFileFinish: ((file: File?) -> Unit)) {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, bitmap, fileName, onFileFinish), this,
            changeQuickRedirect, false, 50741,
            arrayOf<Class<*>>(Context::class.java, Bitmap::class.java, String::class.java, Function1::class.java),
            Void.TYPE)
        if (patch.isSupported) {
            return
        }

        TaskExecutor.execute(object : TaskExecutor.TaskCallback<File>() {
            override fun work(): File? {
                if (checkExternalStorage()) {
                    val dirPath = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).absolutePath
                    val imgName = fileName
                    val realPath = "$dirPath${File.separator}$imgName"
                    val file = File(realPath)
                    // If a file with this name already exists, it is returned unchanged and the
                    // new bitmap is not written, so reusing a name yields the old image.
                    if (file.exists()) {
                        return file
                    } else {
                        BitmapUtils2.saveBitmap(bitmap, file, 100)
                        return file
                    }
                }
                // Null is returned when the storage check fails, and the callback receives it as
                // is.
                return null
            }

            override fun post(result: File?) {
                // The callback gets the file or null, exactly as the work step returned it.
                onFileFinish.invoke(result)
            }
        })
    }

}
