/*
 * Turns a list of image URIs into compressed WebP byte arrays in two concurrent phases within one
 * coroutine scope: first every URI is decoded in parallel, then every decoded bitmap is compressed
 * in parallel.
 */
package com.homework.alrato.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * 批处理图片：先并发读取，再并发压缩，失败的项被忽略。
 */
object BitmapBatchCompressor {
    suspend fun compressAll(
        uris: List<Uri>,
        context: Context,
        maxWidth: Int,
        maxHeight: Int,
        quality: Int,
        maxSizeKB: Int
    ): List<ByteArray> = coroutineScope {
        // If any item fails, only that item is dropped, so the result can be shorter than the
        // input; for example, 3 URIs with one unreadable yield at most 2 arrays.
        uris.map { uri ->
            async {
                try {
                    FeedbackImages.loadBitmap(context, uri, maxWidth, maxHeight)
                } catch (e: Exception) {
                    e.printStackTrace(); null
                }
            }
        }.awaitAll().filterNotNull().map { bmp ->
            async {
                try { FeedbackImages.compressToWebp(bmp, quality, maxSizeKB) }
                catch (e: Exception) { e.printStackTrace(); null }
            }
        }.awaitAll().filterNotNull()
    }
}
