/*
 * A custom view that strokes one fixed curve in red each time it draws. The curve is made of two
 * cubic Bézier segments at fixed pixel coordinates, so its place and size do not follow the view's
 * measured size.
 */
package com.syronix.lib_correct.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class CircleView : View {
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Unlike the other three constructors, this one skips init, so mPaint1 stays null.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    var mPaint1: Paint? = null

    private var waveStartX: Float = 0F
    private var waveStartY: Float = 200F
    private var waveColor: Int = Color.RED

    private fun init() {
        mPaint1 = Paint()
        mPaint1!!.setColor(Color.BLUE)
        mPaint1!!.setStrokeWidth(5f)
        mPaint1!!.setStyle(Paint.Style.FILL)
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A new Paint and Path are created on every draw call.
        val mPaint = Paint()
        mPaint.setColor(waveColor)
        mPaint.setStyle(Paint.Style.STROKE)
        mPaint.setStrokeWidth(10F)
        val mPath: Path = Path()
        mPath.reset()

        val p = 100F
        // With p = 100, the path starts at (100,150), bends down to (170,240), then rises to
        // (240,150). This gives a single dip, since screen y grows downward.
        mPath.moveTo(p, 150f)
        mPath.cubicTo(p, 150F, p + 30F, 160F, p + 70F, 240F)
        // cubicTo (x1起始点控制点横坐标,y1起始点控制点纵坐标,x2结束点控制点横坐标,y2结束点控制点纵坐标,x3结束点横坐标,y3结束点纵坐标)
        mPath.cubicTo(
            p + 70F,
            240F,
            p + 110F,
            160F,
            p + 140F,
            150F
        )

        // 重点，画出波浪形
        canvas.drawPath(mPath, mPaint)
    }
}
