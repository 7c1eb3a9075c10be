/*
 * Crops the region under a bubble from the page bitmap shown in bookImageView. It compresses the
 * crop at quality 100 and passes the bytes to processBookBytes. A null bubble, a missing or
 * recycled bitmap, a failed crop or failed compression returns null.
 */
package com.baidu.homework.activity.midario.fragment

import android.graphics.Bitmap
import com.baidu.homework.activity.midario.widget.BookTidBubble
import com.baidu.homework.common.utils.BitmapUtils2

suspend fun MidaRioBookDetailFragment.cropBubbleAndProcess(
    mBubble: BookTidBubble?,
    tids: String,
    isMultiImage: Int
): Any? {
    // Crop the bubble's area out of the page image, clamped to the bitmap's bounds
    val cropBitmap = run {
        try {
            if (mBubble == null) return@run null
            val bounds = mBubble.bounds
            val sourceBitmap: Bitmap = bookImageView?.bitmap?.takeIf { !it.isRecycled } ?: return@run null
            // The crop is clipped at the bitmap's top and left edges. For example, bounds.left -10
            // with width 50 gives left 0 and width 50 - (0 - (-10)) = 40, capped at
            // sourceBitmap.width - left.
            val left = bounds.left.toInt().coerceAtLeast(0)
            val top = bounds.top.toInt().coerceAtLeast(0)
            val width = (bounds.width().toInt() - (left - bounds.left.toInt())).coerceAtMost(sourceBitmap.width - left)
            val height = (bounds.height().toInt() - (top - bounds.top.toInt())).coerceAtMost(sourceBitmap.height - top)
            // A bubble lying wholly outside the bitmap gives a width or height of 0 or less.
            // createBitmap then throws, and the catch below maps that to null.
            Bitmap.createBitmap(sourceBitmap, left, top, width, height)
        } catch (e: OutOfMemoryError) {
            null
        } catch (e: Exception) {
            null
        }
    } ?: return null
    // Compression failure aborts with null before processBookBytes is called.
    val bytes = BitmapUtils2.compressToBytes(cropBitmap, 100) ?: return null
    return processBookBytes(
        mBubble,
        bytes,
        tids,
        true,
        true,
        isMultiImage
    )
}
