/*
 * Fetches a URI through Glide as a bitmap, requesting the given override size.
 */
package com.homework.alrato.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide

/**
 * 使用 Glide 同步加载并按最大宽高缩放的位图，失败时返回 null。
 */
object GlideBitmapLoader {
    suspend fun load(context: Context, uri: Uri, maxWidth: Int, maxHeight: Int): Bitmap? {
        return try {
            val futureTarget = Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(maxWidth, maxHeight)
                .submit()
            // get() blocks the current thread until loading ends, and Glide rejects it on the main
            // thread; any failure is printed and turned into null.
            futureTarget.get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
