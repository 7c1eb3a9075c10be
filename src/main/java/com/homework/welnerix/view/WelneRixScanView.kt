/*
 * Draws a scan effect: a top image whose bottom edge sits at the fraction process of the view
 * height, a translucent dark fill from that edge down, and a bottom image hung just under it.
 * startAnim drives process from 0 to 1 every 2500 ms, and each set recomputes both rectangles and
 * asks for a redraw.
 */
package com.homework.welnerix.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep

class WelneRixScanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint()

    private val topBitmap = BitmapFactory.decodeResource(resources, 2131230973)
    private val bottomBitmap = BitmapFactory.decodeResource(resources, 2131230972)
    private val topBitmapRect = Rect()
    private val bottomBitmapRect = Rect()

    init {
        mPaint.color = Color.parseColor("#8E000000")
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawBitmap(topBitmap,null,topBitmapRect,mPaint)

        canvas?.drawRect(0.0f,topBitmapRect.bottom.toFloat(),topBitmapRect.width().toFloat(),
            measuredHeight.toFloat(),
            mPaint)
        canvas?.drawBitmap(bottomBitmap, null,bottomBitmapRect,mPaint)
    }

    private var processHeight= 0

    var process = 0f
        /**
         * ObjectAnimator reaches this setter through the name process, so it must keep its name.
         */
        @Keep set(p){
            field = p
            // Example: height 1000, width 500 and p 0.3 give processHeight 300. A 100x40 top image
            // scales to 200 tall, giving rect 0,100,500,300, and a 100x20 bottom image gives rect
            // 0,300,500,400.
            processHeight = (p*measuredHeight).toInt()
            val top =
                processHeight-1.0f*measuredWidth*topBitmap.height/topBitmap.width
            topBitmapRect.set(0,top.toInt(),measuredWidth,processHeight)

            val bottomHeight = 1.0f*topBitmapRect.width()*bottomBitmap.height/bottomBitmap.width
            bottomBitmapRect.set(0,topBitmapRect.bottom,topBitmapRect.right,(bottomHeight+topBitmapRect.bottom).toInt())
            postInvalidate()
        }


    private var animator: ObjectAnimator? = null
    fun startAnim(){
        // Cancel first so a second call never leaves two animators setting process.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this,"process",0f,1f)
        animator?.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 2500
        }
        visibility = VISIBLE
        animator?.start()
    }

    fun stopAnim(){
        visibility = GONE
        animator?.cancel()
        animator = null
    }
}
