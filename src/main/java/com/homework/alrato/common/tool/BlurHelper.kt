package com.homework.alrato.common.tool

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect

/**
 * Blurred backdrop of the aggregator's templates: a frame or image of the ad, blurred, behind or
 * around the ad itself.
 */
object BlurHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Each side of the bitmap shrinks by this factor; drawn back at full size it is blurred. */
    private const val SCALE = 8

    /**
     * Shows the bitmap blurred in the view (its image for an ImageView, else its background).
     * Without a view or bitmap, or when the bitmap can't be scaled, onFail runs instead.
     */
    @JvmStatic
    @JvmOverloads
    fun applyBlur(view: View?, bitmap: Bitmap?, onFail: (() -> Unit)? = null) {
        if (view == null || bitmap == null || bitmap.isRecycled) {
            onFail?.invoke()
            return
        }
        val small = try {
            Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / SCALE), maxOf(1, bitmap.height / SCALE), true)
        } catch (e: Throwable) {
            onFail?.invoke()
            return
        }
        if (view is ImageView) {
            view.setImageBitmap(small)
        } else {
            view.background = BitmapDrawable(view.resources, small)
        }
    }
}
