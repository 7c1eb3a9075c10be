/*
 * Draws a 2 dp blue stroke outline of a rectangle over the view. setRect copies new bounds into
 * the held RectF and invalidates, so the next onDraw strokes them. Until setRect is called the
 * rectangle is empty at the origin.
 */
package com.baidu.homework.activity.newhomepage.d_home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.display2.DisplayUtils

class VideoTextureTestView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int  = 0
) : View(context, attrs, defStyle) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var mRectF = RectF()
    private val paint = Paint()

    init {
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dpToPx(context,2f).toFloat());
    }
    fun setRect(rectF: RectF){
        if (PatchProxy.proxy(arrayOf<Any>(rectF), this, changeQuickRedirect, false, 4743, arrayOf<Class<*>>(RectF::class.java), Void.TYPE).isSupported){
            return
        }
        // Copying instead of keeping the caller's RectF means later changes to that object do not
        // move the outline until setRect is called again.
        mRectF.set(rectF)
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 4744, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported){
            return
        }
        super.onDraw(canvas)
        canvas.drawRect(mRectF,paint)
    }
}
