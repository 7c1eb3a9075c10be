/*
 * Clips the layout's own drawing and its children to a rounded rectangle whose path is rebuilt in
 * onLayout from the measured size. All four corners are rounded by 12 dp by default. setTopCorner
 * instead rounds only the top two corners and requests a new layout so the path is rebuilt.
 */
package com.dradenor.imp.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.dradenor.imp.ext.dp2px

class RoundRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val roundPath = Path()
    private val roundLayoutRadius = dp2px(12f).toFloat()
    private val rectF = RectF()
    private var topRadius = 0f
    private var drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        // A ViewGroup that will not draw skips draw(), which would bypass the clipping override.
        setWillNotDraw(false)
    }

    private fun setRoundPath() {
        roundPath.reset()

        // A top radius of 0, the initial value or the result of setTopCorner(0), selects uniform
        // rounding.
        if (topRadius == 0f) {
            roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW)
        } else {
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the bottom corners stay square.
            val outerRadii = floatArrayOf(
                topRadius,
                topRadius,
                topRadius,
                topRadius,
                0f,
                0f,
                0f,
                0f
            )
            roundPath.addRoundRect(rectF, outerRadii, Path.Direction.CW)
        }

    }

    override fun draw(canvas: Canvas?) {
        // The filter turns on anti-aliasing and bitmap filtering for this canvas, and clipping
        // comes before super.draw so the background and children are both clipped.
        canvas?.drawFilter = drawFilter
        canvas?.clipPath(roundPath)
        super.draw(canvas)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The clip rectangle is in local coordinates and matches the view's measured size.
        rectF.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        setRoundPath()
    }

    fun setTopCorner(cornerRadius : Int){
        topRadius = dp2px(cornerRadius.toFloat()).toFloat()
        requestLayout()
    }
}
