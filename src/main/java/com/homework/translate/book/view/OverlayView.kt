/*
 * Draws a single bitmap, unscaled, with its top-left corner at a stored offset inside this view.
 * setBitmaptriangle stores the bitmap and the offset, then calls invalidate() so that a later
 * onDraw copies the whole bitmap into a rectangle of the same size at that offset. While the
 * bitmap is null, nothing is drawn.
 */
package com.homework.translate.book.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OverlayView : View {
    private var mBitmapTriangle: Bitmap? = null
    private var mTriangleX = 0
    private var mTriangleY = 0

    constructor(context: Context?) : super(context) {}

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 32796, arrayOf(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onDraw(canvas)
        val bitmapRect = Rect()
        val triangleRect = Rect()
        // The bracket syntax calls Rect.set(left, top, right, bottom). A 40x20 bitmap at offset
        // (100, 50) gives a source of (0, 0, 40, 20) and a target of (100, 50, 140, 70), so no
        // scaling occurs.
        bitmapRect[0, 0, mBitmapTriangle?.width ?: 0] = mBitmapTriangle?.height ?: 0
        triangleRect[mTriangleX, mTriangleY, (mBitmapTriangle?.width ?: 0) + mTriangleX] =
            (mBitmapTriangle?.height ?: 0) + mTriangleY
        mBitmapTriangle?.let { canvas.drawBitmap(it, bitmapRect, triangleRect, null) }
    }

    fun setBitmaptriangle(
        bitmapTriangle: Bitmap?,
        triangleX: Int, triangleY: Int
    ) {
        if (PatchProxy.proxy(arrayOf(bitmapTriangle, triangleX, triangleY), this, changeQuickRedirect, false, 32795, arrayOf(Bitmap::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        mBitmapTriangle = bitmapTriangle
        mTriangleX = triangleX
        mTriangleY = triangleY
        invalidate()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
