/*
 * Writes bitmaps into the app's image directory and renders a WebView into a bitmap that is at
 * most 720 pixels wide.
 */
package com.dradenor.jump.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.syronix.common.web.WebView
import java.io.File
import kotlin.jvm.JvmStatic

object BitmapUtils {

    fun createFileFromBitmap(bitmap: Bitmap?, fileName: String): File? {
        var file: File? = null
        if (checkExternalStorage() && bitmap != null) {
            val path: String = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).absolutePath
            file = File(path + File.separator + fileName)
            // An existing file with the same name is returned as is, without being rewritten. The
            // result is null only when storage is unavailable or the bitmap is null.
            if (!file.exists()) {
                BitmapUtils2.saveBitmap(bitmap, file, 100)
            }
        }
        return file
    }


    /**
     * 检查外部存储是否可用
     *
     * @return bolean  true.可用 false.不可用
     */
    private fun checkExternalStorage(): Boolean {
        // Any exception from the availability check counts as unavailable.
        var flag = true
        try {
            flag = FileUtils.isExternalStorageAvailable()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return flag
    }

    /**
     * 将WebView的屏幕截图作为图片返回
     *
     * @param webView WebView对象
     * @return Bitmap位图，如果位图创建失败则返回null
     */
    @JvmStatic
    fun captureWebView(webView: WebView, contentHeight: Int = 0): Bitmap? {
        return captureSysWebView(webView, contentHeight)
    }

    @JvmStatic
    fun captureSysWebView(webView: WebView, contentHeight: Int = 0): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Example: measuredWidth 1080, contentHeight 0, WebView contentHeight 2000, scale 2.0.
            // The real height is 4000 and the width is 720. The canvas scale is 0.667, giving a
            // bitmap height of 2666. A non-zero contentHeight is used directly as the real pixel
            // height.
            var width = if (webView.measuredWidth > 720) 720 else webView.measuredWidth
            val contentRealHeight: Int =
                if (contentHeight == 0) (webView.contentHeight * webView.scale + 0.5).toInt() else contentHeight
            val height = (width.toFloat() / webView.measuredWidth * contentRealHeight).toInt()
            val scale = width.toFloat() / webView.measuredWidth
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap = bmp
            val canvas = Canvas(bitmap)
            canvas.scale(scale, scale);
            webView.getSystemWebView()!!.draw(canvas)
        } catch (e: OutOfMemoryError) {
            recycleBitmap(bitmap)
            bitmap = null
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    private fun recycleBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
}
