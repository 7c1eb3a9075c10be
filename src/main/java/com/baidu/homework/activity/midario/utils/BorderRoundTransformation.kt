/*
 * A Glide transformation that first fits the source bitmap to the target size according to
 * scaleType. It then redraws the result with rounded corners, chosen per corner, and a stroked
 * border. equals, hashCode and the disk cache key all use the same fields, so outputs are cached
 * separately for each setting. scaleType and bitmapPool must be assigned before transform runs.
 */
package com.baidu.homework.activity.midario.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 带边框的圆角 Bitmap transformation
 */
class BorderRoundTransformation : BitmapTransformation() {

    @JvmField var radius: Int = 0
    @JvmField var borderColor: Int = 0
    @JvmField var borderWidth: Float = 0f
    @JvmField var cornerFlags: Int = 0
    lateinit var scaleType: ImageView.ScaleType
    /**
     * Used for the output bitmap of the one-argument transform, separately from the pool Glide
     * passes to transform.
     */
    lateinit var bitmapPool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

    override fun equals(other: Any?): Boolean = other is BorderRoundTransformation && other.radius == radius &&
        other.cornerFlags == cornerFlags && other.borderColor == borderColor && other.borderWidth == borderWidth &&
        other.scaleTypeOrNull() == scaleTypeOrNull()

    override fun hashCode(): Int = Util.hashCode(1815486567, Util.hashCode(radius, Util.hashCode(cornerFlags,
        Util.hashCode(borderColor, Util.hashCode(borderWidth, Util.hashCode(scaleTypeOrNull(), 17))))))

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // 16 bytes hold the three ints and the float, at 4 bytes each.
        messageDigest.update(ByteBuffer.allocate(16).putInt(radius).putInt(cornerFlags).putInt(borderColor).putFloat(borderWidth).array())
        messageDigest.update(scaleTypeOrNull().toString().toByteArray(Key.CHARSET))
    }

    // scaleType is lateinit, and Glide builds the cache key on the main thread before transform runs.
    private fun scaleTypeOrNull(): ImageView.ScaleType? = if (::scaleType.isInitialized) scaleType else null

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // Any scale type not listed here, including FIT_CENTER, falls back to fitCenter.
        val result = when (scaleType) {
            ImageView.ScaleType.CENTER_CROP ->
                transform(TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight))
            ImageView.ScaleType.CENTER_INSIDE ->
                transform(TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight))
            ImageView.ScaleType.FIT_START -> {
                // A zero target dimension falls back to the source's own size.
                val w = if (outWidth == 0) toTransform.width else outWidth
                val h = if (outHeight == 0) toTransform.height else outHeight
                val temp = pool.get(w, h, toTransform.config ?: Bitmap.Config.ARGB_8888)
                temp.setHasAlpha(true)
                // Taking the larger ratio covers the whole target. For example, a 100x50 source in
                // a 200x200 target gives scale 4 and a 400x200 image drawn from x=-100, so it is
                // centered horizontally, aligned to the top, and the overflow is clipped.
                val scale = maxOf(w / toTransform.width.toFloat(), h / toTransform.height.toFloat())
                val dw = toTransform.width * scale
                val dh = toTransform.height * scale
                val rect = RectF((w - dw) / 2, 0f, (w - dw) / 2 + dw, 0f + dh)
                temp.density = toTransform.density
                val canvas = Canvas(temp)
                canvas.drawBitmap(toTransform, null, rect, null)
                transform(temp)
            }
            else -> transform(TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight))
        }
        return result
    }

    fun transform(source: Bitmap): Bitmap {
        val w = source.width
        val h = source.height
        // The output is always ARGB_8888 at the source's size; a new bitmap is created if the pool
        // returns null.
        val result = bitmapPool.get(w, h, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            isAntiAlias = true
            // CLAMP repeats edge pixels, but the shader maps the source onto a bitmap of the same
            // size, so the path only ever samples inside it.
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
        val left = 0f
        val top = 0f
        val right = w.toFloat() - left
        val bottom = h.toFloat() - top
        // The rectangle is inset by half the stroke width, so the border stays inside the bitmap
        // instead of being half cut off at the edges.
        val offset = borderWidth / 2
        val path = Path()
        val radii = FloatArray(8)
        // cornerFlags 从最低位起依次对应左下、右下、右上、左上角
        var tempFlags = cornerFlags
        // Bit 0 fills radii[6] and radii[7], and bit 3 fills radii[0] and radii[1], following
        // addRoundRect's order of top-left, top-right, bottom-right, bottom-left. For example,
        // cornerFlags 0b0011 rounds only the two bottom corners.
        for (i in 3 downTo 0) {
            val v = if (tempFlags and 0x01 > 0) radius.toFloat() else 0f
            radii[i * 2] = v
            radii[i * 2 + 1] = v
            tempFlags = tempFlags shr 1
        }
        path.addRoundRect(
            RectF(left + offset, top + offset, right - offset, bottom - offset),
            radii,
            Path.Direction.CW,
        )
        canvas.drawPath(path, paint)
        // The border is drawn after the fill, so it sits on top of the image edge.
        canvas.drawPath(path, borderPaint)
        return result
    }

    companion object {
        private const val ID = "com.brivolix.imageloader.glide.GlideBorderRoundTransformation"
        @JvmField
        val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)
    }
}
