package wt

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri

/**
 * Sizes of picked photos, read from the image header without decoding the pixels.
 */
object PhotoMetadataUtils {
    /**
     * The size to show the image at: its own size, scaled down to the screen width when wider;
     * null when the image can't be read.
     */
    @JvmStatic
    fun getBitmapSize(context: Context, uri: Uri?): Point? {
        uri ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            return null
        }
        val width = options.outWidth
        val height = options.outHeight
        if (width <= 0 || height <= 0) {
            return null
        }
        val screenWidth = context.resources.displayMetrics.widthPixels
        if (screenWidth in 1 until width) {
            return Point(screenWidth, (height.toLong() * screenWidth / width).toInt())
        }
        return Point(width, height)
    }
}
