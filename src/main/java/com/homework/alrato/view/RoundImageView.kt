/*
 * Draws its image center-cropped and clipped to a rounded rectangle with 8 dp corners.
 * onSizeChanged stores the view bounds in rect and rebuilds path from them. onDraw then clips the
 * canvas to that path before the normal image drawing runs. The path is rebuilt only on size
 * changes, so it always matches the latest bounds.
 */
package com.homework.alrato.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.display2.DisplayUtils

class RoundImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    private val rect = RectF()
    /**
     * The radius is 8 dp converted to pixels, and nothing here changes it, so updatePath always
     * uses this value.
     */
    private var cornerRadius: Float = DisplayUtils.dpToPx(8f).toFloat()

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(w, h, oldw, oldh), this, changeQuickRedirect, false, 30777, arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds start at the view's own origin; for example, a 200x120 view gives rect
        // (0,0)-(200,120).
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }

    private fun updatePath() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30778, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        } else {
            path.reset()
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            path.close()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 30779, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        } else {
            // save and restore keep the clip from affecting anything drawn on this canvas after
            // the image.
            canvas.save()
            canvas.clipPath(path)
            super.onDraw(canvas)
            canvas.restore()
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
