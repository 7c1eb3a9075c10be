/*
 * Collects freehand strokes in one Path and single taps as x,y pairs in points, and draws both
 * with a round-capped paint on a transparent background. onTouchEvent builds the drawing. A down
 * touch inside any view in views, or one the listener's onWriteStart accepts, is refused. Moves
 * extend the path, and an up at the exact down position adds a point before onWriteComplete fires.
 * getBitmap turns the drawing cache into a bitmap that cutBitmap crops to the path bounds plus
 * mPadding, and while enableDraw is false each touch clears everything and is refused.
 */
package com.baidu.homework.activity.discover.newdiscover.arithmetric.handwrite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.baidu.homework.R
import app.display2.DisplayUtils

class WriteBoardView : View {

    private val STROKE_WIDTH = 6 // Dp

    var paint = Paint()
    var path = Path() //以控件为坐标系，保存手写板写内容
    private var mOnWriteCompleteListener: OnWriteCompleteListener? = null
    /**
     * Down position kept so ACTION_UP can tell a tap from a stroke by exact coordinate equality.
     */
    private var startX: Float = 0f //记录第一次按下的位置，用于单个点的绘制

    var currentX = 0f
    var startY = 0f //本次在控件坐标系中的初始坐标
    var currentY = 0f
    /**
     * Margin in bitmap pixels added on each side of the path bounds in cutBitmap; a side closer
     * than this to the bitmap edge is clamped to the edge instead.
     */
    var mPadding = 20 //裁切的时候，上下左右都需要留出间隙，20为上下左右的间隙值
    /**
     * Flat list of x,y pairs, two entries per tap, passed straight to Canvas.drawPoints.
     */
    var points = ArrayList<Float>() //单个点的坐标的数据(startX,startY)
    /**
     * Views whose left/top/right/bottom box, when it contains the touch point, makes a down touch
     * be refused.
     */
    var views: List<View> = ArrayList()
    var skipRect = Rect()
    var enableDraw = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.TRANSPARENT)
        background = ColorDrawable(Color.parseColor("#00ffffff"))
        paint.color = context.resources.getColor(R.color.c4)
        // Stroke width is 6dp converted to pixels, so lines and tap dots keep the same physical
        // size across screen densities.
        paint.strokeWidth = DisplayUtils.dpToPx(6f).toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Drops both the strokes and the tap points and redraws, leaving the board empty as isEmpty
     * reports it.
     */
    public fun clean(){

        path.reset()
        path.isEmpty
        points.clear()
        invalidate()
    }

    /**
     * Crops the bitmap to the path bounds grown by mPadding per side. Example: bounds top 50,
     * bottom 390 on a 400-high bitmap with mPadding 20 give top 30 and, since only 10 pixels
     * remain below, bottom 399, so height 369.
     */
    fun cutBitmap(bitmap: Bitmap): Bitmap {
        val rect = RectF()
        path.computeBounds(rect, false)
        if (rect.top > mPadding) {
            rect.top -= mPadding
        } else {
            rect.top = 0f
        }
        if (bitmap.height - rect.bottom > mPadding) {
            rect.bottom += mPadding
        } else {
            rect.bottom = (bitmap.height - 1).toFloat()
        }
        if (rect.left > mPadding) {
            rect.left -= mPadding
        } else {
            rect.left = 0f
        }
        if (bitmap.width - rect.right > mPadding) {
            rect.right += mPadding
        } else {
            rect.right = (bitmap.width - 1).toFloat()
        }
        // Width and height are truncated to whole pixels from the float rectangle.
        val r = rect.width().toInt()
        val b = rect.height().toInt()
        return Bitmap.createBitmap(bitmap, rect.left.toInt(), rect.top.toInt(), r, b)

    }

    /**
     * Returns null when the path has no segments or there is no drawing cache; tap points alone
     * leave the path without segments, so they produce no bitmap.
     */
    fun getBitmap(): Bitmap? {
        return try {
            if(isEmpty()){
                null
            }else{
                isDrawingCacheEnabled = true
                drawingCacheQuality = DRAWING_CACHE_QUALITY_HIGH
                var bmp = drawingCache ?: return null
                bmp = cutBitmap(bmp)
                return bmp
            }
        }finally {
            // Runs on every exit, including both null returns, so the cache is switched off after
            // each call.
            isDrawingCacheEnabled = false
        }
    }

    /**
     * Only the path counts here; tap points in points are not checked.
     */
    fun isEmpty() : Boolean{
        return path.isEmpty
    }

    /**
     * 缩放位图
     *
     * @param bm        源位图
     * @param newWidth  宽
     * @param newHeight 高
     * @return 按要求拉伸变化后的位图
     */
    fun scaleMatrix(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val matrix = Matrix()
        // The x and y factors are independent, so the aspect ratio is not kept: a 200x100 source
        // asked for 100x100 scales x by 0.5 and y by 1.0.
        matrix.postScale(newWidth.toFloat() / width, newHeight.toFloat() / height)
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
        // With the round cap and stroke width, each stored pair is drawn as a dot.
        canvas.drawPoints(points.toFloatArray(), paint)
    }

    /**
     * Returning false on a down refuses the gesture, so this view gets no further move or up
     * events for it; every handled event ends in invalidate.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled board wipes its content on any touch and refuses that touch.
        if (!enableDraw) {
            clean()
            return false
        }
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //在按下的位置需要先判断下是否点击到了需要跳过的控件


                for (i in views.indices){
                    val view = views[i]
                    skipRect.set(view.left, view.top, view.right, view.bottom)
                    if (skipRect.contains(x.toInt(), y.toInt())) {
                        return false
                    }
                }

                // The listener may veto the stroke by returning true from onWriteStart.
                mOnWriteCompleteListener?.let {
                    if(it.onWriteStart(event)){
                        return false
                    }
                }

                currentX = x
                currentY = y
                //记录start坐标
                startX = x
                startY = y
                path.moveTo(currentX, currentY)
            }
            MotionEvent.ACTION_MOVE -> {
                currentX = x
                currentY = y
                // While the path still holds only a moveTo, each move replaces the start instead
                // of drawing, so the first segment begins at the first move position.
                if (path.isEmpty) {
                    //移动一点以后才会有draw数据，所以第一次
                    path.moveTo(currentX, currentY);
                } else {
                    //lineTo需要保留两个数据currentX,currentY，才会有path区域返回
                    path.lineTo(currentX, currentY)
                }
            }
            MotionEvent.ACTION_UP -> {
                // A tap counts only when the up coordinates equal the down ones exactly; any
                // movement leaves the gesture as a stroke only.
                if (startX == x && startY == y) {
                    //记录控件坐标系内的点
                    points.add(startX);
                    points.add(startY);
                }

                if (mOnWriteCompleteListener != null != null) {
                    mOnWriteCompleteListener?.onWriteComplete()
                }
            }
        }
        invalidate()
        return true

    }

    /**
     * Takes effect on the next touch event, which then clears the board.
     */
    fun setDrawEnable(enable: Boolean) {
        enableDraw = enable
    }

    /**
     * onWriteStart is asked on each down outside the skipped views and can cancel it by returning
     * true; onWriteComplete runs on each up.
     */
    interface OnWriteCompleteListener {

        fun onWriteComplete()

        fun onWriteStart(event: MotionEvent) : Boolean
    }

    fun setOnWriteCompleteListener(completeListener: OnWriteCompleteListener) {
        mOnWriteCompleteListener = completeListener
    }
}
