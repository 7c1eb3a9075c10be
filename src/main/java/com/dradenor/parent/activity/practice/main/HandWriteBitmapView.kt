/*
 * Captures handwriting on a transparent view and exports the written area as a cropped, resized
 * bitmap. Touch events extend one Path that is drawn and add lone taps to a point list. A parallel
 * recordPath collects the current stroke and is pushed onto recordPathStack when the finger lifts.
 * Undo and redo move entries between recordPathStack and revokePathStack, and mergePath then
 * rebuilds the drawn path and points from what remains. A touch that starts inside a skip view or
 * skip rect is declined by returning false. After each change, the draft listener is told whether
 * clear, back and forward are available.
 */
package com.dradenor.parent.activity.practice.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import com.baidu.homework.base.BaseApplication
import com.dradenor.imageresizetools.ResizeBitmap
import com.dradenor.parent.utils.HWPadPreloadUtil

import diagnostics.Logger2

import java.util.Stack

class HandWriteBitmapView : View {
    companion object {
        var log = Logger2.forTag("HandWriteBitmapView")
        /**
         * Margin in pixels added around the stroke bounds in cutBitmap; it is a companion var, so
         * it is shared by every instance.
         */
        var mPadding = 20
    }

    interface OnWriteCompleteListener {
        fun onWriteComplete()
        fun onWriteStart(event: MotionEvent): Boolean
    }

    private val paint = Paint()
    private val isDebug = BaseApplication.isQaOrDebug()
    private val debugPaint by lazy {
        Paint().apply {
            color = Color.RED
            strokeWidth =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND

        }
    }
    private val path = Path()
    /**
     * Flat list of x, y pairs for taps, so its length is always even.
     */
    private val points = mutableListOf<Float>()

    /**
     * Set by any ACTION_MOVE and reset at ACTION_UP; it separates a tap from a stroke.
     */
    private var isMove: Boolean = false
    private var startX: Float = 0f
    private var startY: Float = 0f
    private var currentX: Float = 0f
    private var currentY: Float = 0f
    private var mOnWriteCompleteListener: OnWriteCompleteListener? = null
    private var mSkipViews: List<View>? = null
    private var mSkipRects: List<Rect>? = null
    private val skipRectMap = LinkedHashMap<Int, Rect>()
    private var enableDraw = true

    //----------------------- 回退相关 --------------------------//
    private val recordPathStack = Stack<Any>()
    /**
     * Both stacks hold a Path for each stroke or a PointF for each tap; this one holds undone
     * entries and is cleared on every new ACTION_DOWN, so drawing after an undo discards redo
     * history.
     */
    private val revokePathStack = Stack<Any>()
    private var recordPath = Path()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.TRANSPARENT)
        paint.apply {
            color = Color.BLACK
            strokeWidth =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND

        }
    }

    fun setDrawEnable(enable: Boolean) {
        this.enableDraw = enable
    }

    /**
     * Clear is enabled if anything is drawn or either stack is non-empty, back if recordPathStack
     * has entries, and forward if revokePathStack has entries.
     */
    private fun checkDraftOperate() {
        draftOperateListener?.onDraftOperateStatus(
            !(path.isEmpty && recordPathStack.isEmpty() && revokePathStack.isEmpty()),
            recordPathStack.isNotEmpty(),
            revokePathStack.isNotEmpty()
        )
    }

    /**
     * Inside a magic window the view-local coordinates are tested, otherwise the screen
     * coordinates are tested. A skip view's global rect is cached by view id on first use, and the
     * cache is emptied only in setSkipTouchRect, so a view that moves keeps its old rect until
     * then.
     */
    private fun checkSkipViewOrRect(event: MotionEvent): Boolean {
        val (x, y) = if (HWPadPreloadUtil.isInMagicWindow(context as Activity)) Pair(
            event.x,
            event.y
        ) else Pair(event.rawX, event.rawY)
        mSkipViews?.forEach {
            var rect = skipRectMap[it.id]
            if (rect == null) {
                rect = Rect()
                it.getGlobalVisibleRect(rect)
                skipRectMap[it.id] = rect
            }
            if (rect.contains(x.toInt(), y.toInt())) {
                return true
            }
        }
        mSkipRects?.forEach {
            if (it.contains(x.toInt(), y.toInt())) {
                return true
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
        // With the round cap and the 6dp stroke width, each tap point renders as a dot.
        canvas.drawPoints(points.toFloatArray(), paint)
        if (isDebug && !mSkipRects.isNullOrEmpty()) {
            mSkipRects?.forEach {
                canvas.drawRect(it, debugPaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While drawing is disabled, any touch wipes the drawing and both history stacks and is
        // consumed.
        if (!enableDraw) {
            clean()
            return true
        }
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on ACTION_DOWN means this view gets no MOVE or UP for this
                // gesture.
                if (checkSkipViewOrRect(event)) {
                    return false
                }
                // A listener returning true vetoes the stroke before anything is recorded.
                if (mOnWriteCompleteListener?.onWriteStart(event) == true) {
                    return false
                }
                currentX = x
                currentY = y
                startX = x
                startY = y
                path.moveTo(x, y)

                // --- 回退-- //
                revokePathStack.clear()
                recordPath.moveTo(x, y)
            }

            MotionEvent.ACTION_MOVE -> {
                isMove = true
                currentX = x
                currentY = y
                // If the path was reset during the gesture, for example by clean or goBackPath, a
                // lineTo would start from 0,0, so a new segment is begun instead.
                if (path.isEmpty) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(currentX, currentY)
                }

                // --- 回退-- //
                if (recordPath.isEmpty) {
                    recordPath.moveTo(x, y)
                } else {
                    recordPath.lineTo(currentX, currentY)
                }
            }

            MotionEvent.ACTION_UP -> {
                // The gesture counts as a dot only when the up position exactly equals the down
                // position and no move happened; any drift makes it a stroke.
                if (x.equals(startX) && y.equals(startY) && !isMove) {
                    points.add(startX)
                    points.add(startY)

                    // --- 回退-- //
                    recordPathStack.add(PointF(startX, startY))
                } else {
                    // --- 回退-- //
                    if (!recordPath.isEmpty) {
                        // An empty recordPath is not pushed, so undo never pops a no-op entry.
                        recordPathStack.add(recordPath)
                    }
                    // A fresh Path is used so the instance just pushed onto the stack is not
                    // extended by the next stroke.
                    recordPath = Path()
                }
                isMove = false

                checkDraftOperate()

                if (mOnWriteCompleteListener != null) {
                    mOnWriteCompleteListener?.onWriteComplete()
                }
            }
        }
        invalidate()
        return true
    }

    /**
     * The crop bounds come from path alone, so tap dots outside the strokes are cut off. Each edge
     * grows by mPadding or clamps to the bitmap. For example, with a left bound of 5 and padding
     * 20 the left becomes 0, and with a right bound of 300 on width 310 the gap of 10 is not over
     * 20, so the right becomes 309.
     */
    private fun cutBitmap(bm: Bitmap): Bitmap {
        val rectF = RectF()
        path.computeBounds(rectF, false)
        if (rectF.top > mPadding) {
            rectF.top -= mPadding.toFloat()
        } else {
            rectF.top = 0f
        }

        if (bm.height - rectF.bottom > mPadding) {
            rectF.bottom += mPadding
        } else {
            rectF.bottom = (bm.height - 1).toFloat()
        }

        if (rectF.left > mPadding) {
            rectF.left -= mPadding.toFloat()
        } else {
            rectF.left = 0f
        }

        if (bm.width - rectF.right > mPadding) {
            rectF.right += mPadding.toFloat()
        } else {
            rectF.right = (bm.width - 1).toFloat()
        }

        val w = rectF.width().toInt()
        val h = rectF.height().toInt()
        return Bitmap.createBitmap(bm, rectF.left.toInt(), rectF.top.toInt(), w, h)
    }

    /**
     * Returns null when there is no stroke path or no drawing cache. The drawing cache is switched
     * on only for this read and is switched off in finally on every exit, including the early
     * returns.
     */
    val bitmap: Bitmap?
        get() {
            try {
                if (isEmpty) {
                    return null
                }
                isDrawingCacheEnabled = true
                drawingCacheQuality = DRAWING_CACHE_QUALITY_HIGH
                val drawingCache: Bitmap = drawingCache ?: return null
                val t = System.currentTimeMillis()
                val cutBitmap = cutBitmap(drawingCache)
                log.info("cut=${System.currentTimeMillis() - t}")
                // The cropped bitmap is handed to ResizeBitmap.resizeH64, whose result is
                // returned.
                return ResizeBitmap.resizeH64(cutBitmap)
            } finally {
                isDrawingCacheEnabled = false
            }
        }

    var draftOperateListener: DraftOperateListener? = null
    /**
     * Resets the strokes, taps, current stroke and both stacks, so neither undo nor redo can
     * restore anything afterwards.
     */
    fun clean() {
        path.reset()
        points.clear()

        // --- 回退-- //
        recordPath.reset()
        revokePathStack.clear()
        recordPathStack.clear()

        checkDraftOperate()

        invalidate()
    }

    /**
     * Only the stroke path counts, so a view holding taps alone reports empty and bitmap returns
     * null.
     */
    val isEmpty: Boolean
        get() = path.isEmpty

    fun setSkipTouchView(views: List<View>) {
        this.mSkipViews = views
    }

    /**
     * Also empties the cached skip-view rects so they are measured again on the next touch.
     */
    fun setSkipTouchRect(rects: List<Rect>? = null) {
        this.mSkipRects = rects
        skipRectMap.clear()
    }

    fun setOnWriteCompleteListener(listener: OnWriteCompleteListener) {
        this.mOnWriteCompleteListener = listener
    }

    // --- 简单实现回退-- //
    interface DraftOperateListener {
        fun onDraftOperateStatus(
            clearEnable: Boolean,
            goBackEnable: Boolean,
            goForwardEnable: Boolean
        )
    }

    /**
     * Rebuilds path and points from recordPathStack in push order, so the drawing matches exactly
     * what has not been undone.
     */
    private fun mergePath() {
        path.reset()
        points.clear()
        recordPathStack.forEach {
            if (it is Path) {
                path.addPath(it)
            }
            if (it is PointF) {
                points.add(it.x)
                points.add(it.y)
            }
        }
        checkDraftOperate()
    }

    /**
     * The path is rebuilt and redrawn even when there is nothing to undo.
     */
    fun goBackPath() {
        if (recordPathStack.isNotEmpty()) {
            val pop = recordPathStack.pop()
            revokePathStack.add(pop)
        }
        mergePath()
        invalidate()
    }

    fun goForwardPath() {
        if (!revokePathStack.isEmpty()) {
            val pop = revokePathStack.pop()
            recordPathStack.add(pop)
        }
        mergePath()
        invalidate()
    }

}
