/*
 * Handles a finished splash file download by decoding the file into a Bitmap, placing it in the
 * splash's image view and asking the splash to show the image after a delay.
 */
package com.syronix.imp.splash.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.utils.BitmapUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.File

class SplashImageFileListener(private val splash: BaseSplashView) : FileDownloadRequest.Listener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponse(response: File) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 39179, arrayOf(File::class.java), Void.TYPE).isSupported) {
            return
        }

        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        // A sample size of 1 requests the image at full resolution, without downscaling.
        options.inSampleSize = 1
        try {
            bitmap = BitmapUtils2.decodeFile(response.absolutePath, options, 8)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A failed decode shows nothing and schedules nothing.
        if (null != bitmap) {
            splash.imageView?.let {
                it.setImageBitmap(bitmap)
            }
            // This still runs when imageView is null, so the delayed show happens without the
            // bitmap being set.
            splash.showImageDelayed()
        }

    }
}
