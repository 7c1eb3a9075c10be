/*
 * Draws a small close icon on the top-right corner of a floating action button and turns a tap on
 * that corner into a separate close callback. The bitmap and paint are made once at construction.
 * onMeasure moves the icon rect after each measure pass, onDraw scales the bitmap into it, and
 * onTouchEvent tests the press and release points against that same rect. Taps elsewhere go to the
 * normal button handling.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.baidu.homework.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dradenor.parent.utils.SafeScreenUtil

class KnFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FloatingActionButton(context, attrs, defStyle) {
    /**
     * Side length in pixels of the square close icon, used for both the drawing rect and the hit
     * area.
     */
    private val closeSize: Int = SafeScreenUtil.dp2px(22f)
    private val sourceRect = Rect(0, 0, closeSize, closeSize)
    private lateinit var mPaint: Paint
    /**
     * Starts as a copy of sourceRect at the origin, so before the first measure pass it sits at
     * the top-left.
     */
    private var closeArea: Rect = Rect(sourceRect)
    /**
     * Press position saved on ACTION_DOWN, so a close tap can require both the press and the
     * release to be on the icon.
     */
    private var downX: Int = 0
    private var downY: Int = 0

    private lateinit var closeBitmap: Bitmap

    private var mCloseClickListener: OnCloseClickListener? = null

    init {
        closeBitmap = BitmapFactory.decodeResource(resources, R.drawable.app_kn_floating_delete)
        // 创建画笔
        mPaint = Paint()
        mPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 在onDraw方法中绘制图片
        canvas?.drawBitmap(closeBitmap, null, closeArea, mPaint)

    }

    /**
     * Places closeArea in the top-right corner using the measured width. Example: width 150 px and
     * closeSize 66 px give the rect (84, 0, 150, 66).
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reset first so the offset is not added on top of the position from the previous measure
        // pass.
        closeArea.set(sourceRect)
        val right: Int = measuredWidth - closeSize
        closeArea.offset(right, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                // A drag that starts or ends off the icon is passed on as a normal touch.
                if (closeArea.contains(downX, downY) &&
                    closeArea.contains(event.x.toInt(), event.y.toInt())
                ) {
                    mCloseClickListener?.onClick(this)
                    // The superclass gets a cancelled copy of the event instead of the up, so it
                    // ends its pressed state without running the button's own click. The copy is
                    // recycled once it has been handled.
                    val cancel = MotionEvent.obtain(event)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnCloseClickListener(listener: OnCloseClickListener) {
        mCloseClickListener = listener
    }

    interface OnCloseClickListener {
        fun onClick(view: View)
    }
}
