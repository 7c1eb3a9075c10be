/*
 * Draws a seek bar that lays chapter tick marks and a highlighted answer bar over the normal
 * track, then paints the thumb last so it sits on top of both. setCatalogInfo stores the answer
 * index and posts a pass that turns each catalog progress value into a small rect. That pass uses
 * the width cached in onMeasure, so the positions are only right after layout. onDraw hides the
 * thumb from the base drawing, adds the overlays, and drawThumbArea puts the thumb back.
 */
package com.baidu.homework.activity.midario.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.baidu.homework.R

import app.display2.DisplayUtils

class BookDetailSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SeekBar(context, attrs, defStyle) {

    /**
     * Pixel sizes are converted from dp once at construction: offsetHeight lifts the thumb, and
     * lineHeight and lineWidth size the tick marks and the answer bar.
     */
    private val offsetHeight = DisplayUtils.dpToPx(context, 5f)
    private val lineHeight = DisplayUtils.dpToPx(context, 6f)
    private val lineWidth = DisplayUtils.dpToPx(context, 2f)
    private val color1 = Color.parseColor("#14000000")
    private val color2 = Color.parseColor("#3DFFFFFF")

    companion object {
        private val createPaint = {
            Paint().apply {
                setStyle(Paint.Style.FILL)
                setColor(Color.parseColor("#14000000"))
            }
        }

        private val createAnswerPaint = {
            Paint().apply {
                setStyle(Paint.Style.FILL)
                setColor(Color.parseColor("#A9D3F8"))
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            }
        }

        // Maps each progress value onto the track with integer math: with mWidth 300, both
        // paddings 20, max 100 and item 50, the center is 20 + 260*50/100 = 150. The rect spans
        // lineWidth around that center and is lineHeight tall, centered vertically. A duplicate
        // value overwrites the same map entry, and a null list adds nothing but still triggers a
        // redraw.
        private val setCatalogInfo = { catalog: List<Int>?, bookDetailSeekBar: BookDetailSeekBar ->
            catalog?.forEach { item ->
                val rect = Rect()
                rect.left =
                    bookDetailSeekBar.paddingLeft + (bookDetailSeekBar.mWidth - bookDetailSeekBar.paddingLeft - bookDetailSeekBar.paddingRight) * item / bookDetailSeekBar.max - bookDetailSeekBar.lineWidth / 2
                rect.right =
                    bookDetailSeekBar.paddingLeft + (bookDetailSeekBar.mWidth - bookDetailSeekBar.paddingLeft - bookDetailSeekBar.paddingRight) * item / bookDetailSeekBar.max + bookDetailSeekBar.lineWidth / 2
                rect.top =
                    (bookDetailSeekBar.mHeight - bookDetailSeekBar.lineHeight) / 2
                rect.bottom =
                    (bookDetailSeekBar.mHeight + bookDetailSeekBar.lineHeight) / 2
                bookDetailSeekBar.catalogsRect[item] = rect
            }
            bookDetailSeekBar.invalidate()
        }
    }

    private val paint by lazy { createPaint.invoke() }
    private val answerPaint by lazy { createAnswerPaint.invoke() }

    private var mWidth = 0
    private var mHeight = 0
    private val catalogsRect = mutableMapOf<Int, Rect>()

    /**
     * -1 means no answer bar is drawn.
     */
    var answerIndex = -1 // 当前题目序号 默认-1
        private set
    private var answerRect = Rect()
    private val answerPath = Path()
    /**
     * Holds the thumb while onDraw has cleared it, so the base class draws no thumb.
     */
    private var tempThumb: Drawable? = null

    init {
        ContextCompat.getDrawable(context, R.drawable.question_seek_thumb)?.let { drawable ->
            thumb = drawable
            // Moves the thumb's current bounds up by offsetHeight pixels.
            thumb.bounds = thumb.bounds.apply {
                offset(0, -offsetHeight)
            }
        }
    }

    private fun drawCatalogArea(canvas: Canvas?) {
        catalogsRect.entries.forEach {
            // Ticks at or before the current progress get color2 and later ones get color1; the
            // paint is shared, so its color is set again for every rect.
            if (it.key <= progress) {
                paint.color = color2
            } else {
                paint.color = color1
            }
            canvas?.drawRect(it.value, paint)
        }
    }

    private fun drawAnswerArea(canvas: Canvas?) {
        if (answerIndex == -1) {
            return
        }
        // The bar starts at whichever is further right, progress or answerIndex, and runs to the
        // right padding edge; for example, answerIndex 40 with progress 60 starts it at 60.
        val position = if (progress >= answerIndex) {
            progress // 大于正确下标则重置下标
        } else {
            answerIndex
        }
        // A position past max would start beyond the track, so nothing is drawn then.
        if (max >= position) {
            answerRect.left =
                paddingLeft + (mWidth - paddingLeft - paddingRight) * position / max
            answerRect.top = (mHeight - lineHeight) / 2
            answerRect.bottom = (mHeight + lineHeight) / 2
            answerRect.right = mWidth - paddingRight
            answerPath.reset()
            // Radii are given per corner as top-left, top-right, bottom-right and bottom-left
            // pairs, so only the right end is rounded, by half the bar height.
            answerPath.addRoundRect(
                answerRect.left.toFloat(),
                answerRect.top.toFloat(),
                answerRect.right.toFloat(),
                answerRect.bottom.toFloat(),
                floatArrayOf(0f, 0f, lineHeight / 2f, lineHeight / 2f, lineHeight / 2f, lineHeight / 2f, 0f, 0f),
                Path.Direction.CW
            )
            canvas?.drawPath(answerPath, answerPaint)
        }
    }

    private fun drawThumbArea(canvas: Canvas?) {
        // Puts back the thumb that onDraw saved before drawing it.
        thumb = tempThumb
        if (thumb == null || canvas == null) return
        val count = canvas.save()
        // Uses the same offset the base seek bar applies to its thumb, so the thumb lands where it
        // normally would, now above the overlays.
        canvas.translate((paddingLeft - thumbOffset).toFloat(), paddingTop.toFloat())
        thumb?.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: clearing the thumb before super.onDraw and restoring it last keeps the
        // ticks and answer bar beneath the thumb instead of over it.
        tempThumb = thumb
        thumb = null
        super.onDraw(canvas)
        drawCatalogArea(canvas)
        drawAnswerArea(canvas)
        drawThumbArea(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Cached for the catalog rect math, which reads these fields rather than the live width.
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    fun setCatalogInfo(catalog: List<Int>?, answerIndex: Int) {
        this.answerIndex = answerIndex
        // Old rects are dropped at once, but new ones are built only in the posted runnable, after
        // the pending layout pass has measured the view.
        catalogsRect.clear()
        post { setCatalogInfo.invoke(catalog, this@BookDetailSeekBar) }
    }
}
