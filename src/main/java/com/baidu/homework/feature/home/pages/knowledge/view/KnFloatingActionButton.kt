/*
 * Draws a close icon in the top-right corner of a floating action button and reports taps on that
 * corner to a separate listener. onMeasure places a 22 dp square at the right edge of the measured
 * width, onDraw paints the bitmap into it, and onTouchEvent checks the press and release points
 * against it. A tap counts only when both points land inside the square; the close listener then
 * runs and the button's own press is cancelled.
 */
package com.baidu.homework.feature.home.pages.knowledge.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import com.baidu.homework.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dradenor.parent.utils.SafeScreenUtil

class KnFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FloatingActionButton(context, attrs, defStyle) {
    private val closeSize = SafeScreenUtil.dp2px(22f)
    private val sourceRect = Rect(0, 0, closeSize, closeSize)
    private var closeArea = Rect(sourceRect)
    private var downX = 0
    private var downY = 0
    private var mCloseClickListener: CloseClickListener? = null
    /**
     * Decoded once at construction. Because onDraw passes a null source rect, the whole bitmap is
     * scaled into closeArea.
     */
    private var closeBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.knowledge_icon_home_guide_delete)
    private var mPaint = Paint()

    init {
        mPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(closeBitmap, null, closeArea, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Resetting from the origin template keeps the offsets from piling up over repeated
        // measures. For example, at 56 dp width the square's left edge lands at 34 dp.
        closeArea.set(sourceRect)
        closeArea.offset(measuredWidth - closeSize, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                // A press that starts or ends outside the square falls through to normal handling
                // and stays an ordinary button press.
                if (closeArea.contains(downX, downY)) {
                    if (closeArea.contains(event.x.toInt(), event.y.toInt())) {
                        mCloseClickListener?.onCloseClick(this)
                        // The base button saw the press, so it is told the gesture ended.
                        val cancel = MotionEvent.obtain(event)
                        cancel.action = MotionEvent.ACTION_CANCEL
                        super.onTouchEvent(cancel)
                        cancel.recycle()
                        // The UP event is never given to the base class here, so no ordinary click
                        // fires for a close tap.
                        return true;
                    }
                }
            }
        }
        // Every DOWN also reaches the base class, so the button shows its pressed state even when
        // the press starts on the close corner.
        return super.onTouchEvent(event)
    }

    fun setOnCloseClickListener(closeClickListener: CloseClickListener) {
        mCloseClickListener = closeClickListener
    }

    interface CloseClickListener {
        fun onCloseClick(view: KnFloatingActionButton)
    }

}
