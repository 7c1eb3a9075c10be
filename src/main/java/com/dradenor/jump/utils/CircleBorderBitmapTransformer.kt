/*
 * Crops a bitmap to a centred circle and optionally strokes a coloured ring around it. It first
 * draws a filled mask circle, then paints the bitmap over it with SRC_IN so that only pixels
 * inside the circle survive, and finally draws the border. The output is a square whose side is
 * the shorter input side; outWidth, outHeight and the pool are not used.
 */
package com.dradenor.jump.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.android.volley.toolbox.KeyedBitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * @desc 带圆圈边框的bitmap转换器
 */
class CircleBorderBitmapTransformer(
    private val borderWidth: Float,
    val color: Int,
) : KeyedBitmapTransformation() {
    override fun transform(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = inBitmap
        val borderPaint = Paint()
        borderPaint.isAntiAlias = true // 抗锯齿
        borderPaint.style = Paint.Style.STROKE // 空心
        borderPaint.color = color // 边框颜色
        borderPaint.strokeWidth = borderWidth // 边框宽度

        // The square side is the shorter of the two sides, so the longer side gets cropped.
        val width = if (bitmap.width < bitmap.height) bitmap.width else bitmap.height

        val output = Bitmap.createBitmap(
                width, width, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // The mask radius is inset by borderWidth so the image stops where the ring begins.
        // Example: width 100 and border 4 give an image radius of 46.
        canvas.drawCircle(
                width / 2f,
                width / 2f,
                (width / 2f) - borderWidth,
                paint
        )

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // These offsets centre the longer side. Example: a 100×160 bitmap is drawn at y -30, so 30
        // pixels are cut from the top and 30 from the bottom.
        canvas.drawBitmap(
                bitmap,
                if (width == bitmap.width) 0f else (-(bitmap.width - width) / 2).toFloat(),
                if (width == bitmap.height) 0f else (-(bitmap.height - width) / 2).toFloat(),
                paint
        )
        if (borderWidth > 0) {
            // The stroke is centred on radius minus half the border. With width 100 and border 4,
            // the 4-pixel stroke at radius 48 covers 46 to 50, meeting the image edge exactly.
            canvas.drawCircle(width / 2f, width / 2f, (width / 2f) - borderWidth / 2f, borderPaint)
        }

        return output
    }

    override fun key(): String {
        return "CircleBorderBitmapTransformer"
    }
}
