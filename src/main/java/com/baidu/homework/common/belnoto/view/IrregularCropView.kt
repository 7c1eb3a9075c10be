/*
 * Shows a bitmap fitted inside the view's padded area and lets the user drag a four-cornered frame
 * over it, then reports the frame's corners in bitmap pixels. setBitmapAndPadding fits the image,
 * stores its on-screen rect as the bound and resets the frame to cover it. calculateCropRect then
 * builds eight square hit areas, one on each corner and one at each side's midpoint. A touch down
 * picks a hit area; each move shifts the matching corner or side, clamps the frame to the bound,
 * rebuilds the hit areas and invalidates the changed region. Most methods first pass their
 * arguments to PatchProxy.proxy and, when the result isSupported, return that result instead of
 * running their own body.
 */
package com.baidu.homework.common.belnoto.view

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import diagnostics.Logger2
import com.baidu.homework.common.belnoto.common.CardType
import com.baidu.homework.common.belnoto.util.PointUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class IrregularCropView : View {
    private val log = Logger2.forTag("IrregularCropView")

    /**
     * Last touch position that passed the slop test; move deltas are measured from here, so small
     * moves below the slop add up until one passes.
     */
    private var prevX = 0f
    private var prevY = 0f

    /**
     * The editable frame in view coordinates. Assigning a new object rebuilds no hit areas and
     * triggers no redraw; setBitmapAndPadding fills it in place through initDefaultRect instead.
     */
    var cropRect = CardType()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 16037, arrayOf(CardType::class.java), Void.TYPE).isSupported) return
            field = value
        }

    /**
     * Pixel size of the source bitmap, used as the target scale in handleMapBitmapPoint.
     */
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    /**
     * On-screen size of the fitted image; handleMapBitmapPoint divides by these, so they must be
     * set by setBitmapAndPadding before corners are read.
     */
    private var realImageWidth = 0
    private var realImageHeight = 0

    /**
     * Area the frame is clamped to; while all four edges are zero it counts as unset and no
     * clamping happens.
     */
    var currentMaxRect = RectF()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 16038, arrayOf(RectF::class.java), Void.TYPE).isSupported) return
            field = value
        }

    private var imageBitmap: Bitmap? = null
    private val angleNormalPaint = Paint()
    private val cornerSolidPaint = Paint()

    /**
     * Stroke width in pixels for both the outline and the handle rings.
     */
    private val cornerStrokeWidth = DisplayUtils.dpToPx(2f)

    //每条直线的检测范围
    private val topLineRect = RectF()
    private val bottomLineRect = RectF()
    private val leftLineRect = RectF()
    private val rightLineRect = RectF()

    //各角的检测范围
    private val topRightCornerRect = RectF()
    private val leftTopCornerRect = RectF()
    private val rightBottomCornerRect = RectF()
    private val bottomLeftCornerRect = RectF()

    /**
     * Snapshot of the frame taken before each move, so the redraw region can cover both the old
     * and the new frame.
     */
    private val cropRectCopy = CardType()
    private val dirtyRect = Rect()

    /**
     * Half the side of each hit square, so a square is 30dp across, centred on its corner or side
     * midpoint.
     */
    private val cornerRectLength = DisplayUtils.dpToPx(15f).toFloat()
    /**
     * Outer radius of each drawn handle circle.
     */
    private val cornerRectDrawLength = DisplayUtils.dpToPx(8f).toFloat()

    //第一个为左上角，第二个为右下角...
    private val moveStateList = arrayListOf(MoveState.LEFT_TOP, MoveState.RIGHT_BOTTOM, MoveState.TOP_RIGHT, MoveState.BOTTOM_LEFT,
            MoveState.LEFT, MoveState.RIGHT, MoveState.TOP, MoveState.BOTTOM)

    //触点的移动状态
    private var moveState: MoveState = MoveState.NONE

    /**
     * Minimum movement in whole pixels before a move is applied; it stays 0 unless a caller sets
     * it, so any move of at least 1px counts.
     */
    var mTouchSlop = 0
    var downTime = 0L
    var downX = 0f
    var downY = 0f

    /**
     * Where the bitmap is drawn inside the view, filled in by setBitmapAndPadding.
     */
    private val bitmapRect = Rect()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    init {
        // The view draws into a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        angleNormalPaint.color = Color.parseColor("#0F8FFF")
        angleNormalPaint.isAntiAlias = true
        angleNormalPaint.style = Paint.Style.STROKE
        angleNormalPaint.strokeWidth = cornerStrokeWidth.toFloat()
        cornerSolidPaint.color = Color.WHITE
        cornerSolidPaint.isAntiAlias = true
        cornerSolidPaint.style = Paint.Style.FILL
    }

    //移动状态
    enum class MoveState {
        NONE, LEFT, RIGHT, TOP, BOTTOM, LEFT_TOP, TOP_RIGHT, RIGHT_BOTTOM, BOTTOM_LEFT;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Routes every touch event to handleTouchEvent unless PatchProxy supplies the result.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 16039, arrayOf(MotionEvent::class.java), Boolean::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else {
            handleTouchEvent(event)
        }
    }

    private fun handleTouchEvent(event: MotionEvent): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 16040, arrayOf(MotionEvent::class.java), Boolean::class.java)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                log.debug("ACTION_DOWN")
                // A down that isn't the first pointer clears the drag state and leaves the event
                // to the base view.
                if (event.pointerCount > 1 || event.actionIndex != 0) {
                    moveState = MoveState.NONE
                    return super.onTouchEvent(event)
                }
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
                // RectF.sort swaps edges so left <= right and top <= bottom, which contains()
                // needs to report hits.
                topLineRect.sort()
                rightLineRect.sort()
                bottomLineRect.sort()
                leftLineRect.sort()
                prevX = x
                prevY = y
                val regionList = arrayListOf(
                        leftTopCornerRect,
                        rightBottomCornerRect,
                        topRightCornerRect,
                        bottomLeftCornerRect,
                        leftLineRect,
                        rightLineRect,
                        topLineRect,
                        bottomLineRect
                )
                moveState = MoveState.NONE
                // The first square containing the touch wins, so where a corner square overlaps a
                // side square the corner is chosen. Returning true claims the gesture so the view
                // receives the later move events.
                regionList.forEachIndexed { index, rectF ->
                    if (rectF.contains(x, y)) {
                        val moveState = moveStateList[index]
                        this.moveState = moveState
                        return true
                    }
                }
                // A touch outside every square leaves moveState NONE, so later moves change
                // nothing.
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                run {
                    log.debug("ACTION_MOVE")
                    // A second pointer cancels the drag for the rest of the gesture, because
                    // moveState stays NONE until the next down.
                    if (event.pointerCount > 1) {
                        //多点触碰不处理
                        moveState = MoveState.NONE
                        return super.onTouchEvent(event)
                    } else {
                        cropRect.copyTo(cropRectCopy)
                        // The slop test uses whole pixels: a move of 0.9px truncates to 0 and is
                        // ignored, while prevX and prevY keep their old values.
                        val deltaY = abs(y - prevY).toInt()
                        val deltaX = abs(x - prevX).toInt()
                        if (deltaX > mTouchSlop || deltaY > mTouchSlop) {
                            // Signed deltas from the last accepted position; for example, prevX
                            // 100 and x 112 give dx 12.
                            val dx = x - prevX
                            val dy = y - prevY
                            prevX = x
                            prevY = y
                            when (moveState) {
                                MoveState.LEFT, MoveState.RIGHT, MoveState.TOP, MoveState.BOTTOM,
                                MoveState.LEFT_TOP, MoveState.RIGHT_BOTTOM, MoveState.TOP_RIGHT, MoveState.BOTTOM_LEFT -> {
                                    log.debug(moveState.name)
                                    recalculateDelta(moveState, dx, dy)
                                }
                                MoveState.NONE -> {
                                }
                            }
                            // -- start -- 移动优化
                            dirtyRect.set(cropRect.bounds)
                            dirtyRect.union(cropRectCopy.bounds)
                            invalidate(dirtyRect)
                            // -- end --
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                run {
                    log.debug("ACTION_UP")
                    // Lifting the finger always ends the drag.
                    moveState = MoveState.NONE
                    val isClick = SystemClock.currentThreadTimeMillis() - downTime < 100
                            && abs(event.x - downX) < 8f
                            && abs(event.y - downY) < 8f
                    // Both paths end in super.onTouchEvent, the first directly and the second
                    // after leaving the when block.
                    if (event.pointerCount > 1 || event.actionIndex != 0 || isClick) {
                        return super.onTouchEvent(event)
                    }
                }
            }
            else -> return false
        }
        // ACTION_MOVE, and any ACTION_UP that doesn't return early above, reach this line; any
        // action not listed above returns false instead.
        return super.onTouchEvent(event)
    }

    /**
     * Returns the four corners in clockwise order from the top-left, each scaled from screen
     * position to bitmap pixels.
     */
    fun getCropPointList(): ArrayList<Point> {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16041, arrayOf(), ArrayList::class.java)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as ArrayList<Point>
        }
        val pointList = ArrayList<Point>()
        pointList.add(handleMapBitmapPoint(cropRect.leftTop))//左上角
        pointList.add(handleMapBitmapPoint(cropRect.topRight)) //右上角
        pointList.add(handleMapBitmapPoint(cropRect.rightBottom)) //右下角
        pointList.add(handleMapBitmapPoint(cropRect.bottomLeft)) //左下角
        return pointList
    }

    /**
     * Moves the point to image-relative coordinates using currentMaxRect's origin, then scales
     * each axis by bitmap size over on-screen size. Example: left 40, point x 540, bitmap 2000
     * wide shown 1000 wide gives (540 - 40) * 2000 / 1000 = 1000. This is only right while
     * currentMaxRect starts at the image's top-left, as setBitmapAndPadding sets it.
     */
    private fun handleMapBitmapPoint(point: Point): Point {
        val patchRedirect = PatchProxy.proxy(arrayOf(point), this, changeQuickRedirect, false, 16042, arrayOf(Point::class.java), Point::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Point
        } else {
            val x = ((point.x - currentMaxRect.left) * 1f * bitmapWidth / realImageWidth).toInt()
            val y = ((point.y - currentMaxRect.top) * 1f * bitmapHeight / realImageHeight).toInt()
            Point(x, y)
        }
    }

    /**
     * Clamps the frame if a bound is set, then rebuilds all eight hit squares from the current
     * corners. The side squares depend on the corner squares, so the corners must be set first.
     */
    private fun calculateCropRect() {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16043, arrayOf(), Void.TYPE)
        if (patchRedirect.isSupported) return
        if (alreadyInitMaxRectF()) {
            cropRect.constrainTo(currentMaxRect)
        }

        leftTopCornerRect.set(cropRect.leftTop.x - cornerRectLength, cropRect.leftTop.y - cornerRectLength,
                cropRect.leftTop.x + cornerRectLength, cropRect.leftTop.y + cornerRectLength)
        rightBottomCornerRect.set(cropRect.rightBottom.x - cornerRectLength, cropRect.rightBottom.y - cornerRectLength,
                cropRect.rightBottom.x + cornerRectLength, cropRect.rightBottom.y + cornerRectLength)
        topRightCornerRect.set(cropRect.topRight.x - cornerRectLength, cropRect.topRight.y - cornerRectLength,
                cropRect.topRight.x + cornerRectLength, cropRect.topRight.y + cornerRectLength)
        bottomLeftCornerRect.set(cropRect.bottomLeft.x - cornerRectLength, cropRect.bottomLeft.y - cornerRectLength,
                cropRect.bottomLeft.x + cornerRectLength, cropRect.bottomLeft.y + cornerRectLength)
        updateLineRect(leftLineRect, leftTopCornerRect, bottomLeftCornerRect)
        updateLineRect(topLineRect, leftTopCornerRect, topRightCornerRect)
        updateLineRect(rightLineRect, topRightCornerRect, rightBottomCornerRect)
        updateLineRect(bottomLineRect, bottomLeftCornerRect, rightBottomCornerRect)
    }

    /**
     * Centres the square midway between the two corner squares' centres. Example: corners at
     * (100,100) and (100,500) give a left-side square centred on (100,300).
     */
    private fun updateLineRect(rectF: RectF, start: RectF, end: RectF) {
        val patchRedirect = PatchProxy.proxy(arrayOf(rectF, start, end), this, changeQuickRedirect, false, 16044, arrayOf(RectF::class.java, RectF::class.java, RectF::class.java), Void.TYPE)
        if (patchRedirect.isSupported) return
        val centerX = (start.centerX() + end.centerX()) / 2
        val centerY = (start.centerY() + end.centerY()) / 2
        rectF.set(centerX - cornerRectLength,
                centerY - cornerRectLength,
                centerX + cornerRectLength,
                centerY + cornerRectLength)
    }

    /**
     * Deltas are truncated toward zero, so -3.8 becomes -3. A side move shifts both of its corners
     * along one axis only: LEFT and RIGHT use dx, TOP and BOTTOM use dy, so a slanted side keeps
     * its slope. A corner move shifts that one corner on both axes and puts back the saved point
     * if the frame is no longer valid. Every case ends by rebuilding the hit squares.
     */
    private fun recalculateDelta(state: MoveState, deltaX: Float, deltaY: Float) {
        val patchRedirect = PatchProxy.proxy(arrayOf(state, deltaX, deltaY), this, changeQuickRedirect, false, 16045, arrayOf(MoveState::class.java, Float::class.java, Float::class.java), Void.TYPE)
        if (patchRedirect.isSupported) return
        // No movement on either axis changes nothing, so the rebuild is skipped.
        if (deltaX == 0f && deltaY == 0f) return
        when (state) {
            MoveState.LEFT -> {
                dealSide(cropRect.leftTop, cropRect.bottomLeft, deltaX.toInt(), 0)
            }
            MoveState.RIGHT -> {
                dealSide(cropRect.rightBottom, cropRect.topRight, deltaX.toInt(), 0)
            }
            MoveState.TOP -> {
                dealSide(cropRect.leftTop, cropRect.topRight, 0, deltaY.toInt())
            }
            MoveState.BOTTOM -> {
                dealSide(cropRect.bottomLeft, cropRect.rightBottom, 0, deltaY.toInt())
            }
            MoveState.LEFT_TOP -> {
                val originalPoint = PointUtils.copy(cropRect.leftTop)
                cropRect.leftTop.offset(deltaX.toInt(), deltaY.toInt())
                if (!cropRect.isValid) {
                    cropRect.leftTop = originalPoint
                }
                cropRect.constrainTo(currentMaxRect)
            }
            MoveState.RIGHT_BOTTOM -> {
                val originalPoint = PointUtils.copy(cropRect.rightBottom)
                cropRect.rightBottom.offset(deltaX.toInt(), deltaY.toInt())
                if (!cropRect.isValid) {
                    cropRect.rightBottom = originalPoint
                }
                cropRect.constrainTo(currentMaxRect)
            }
            MoveState.TOP_RIGHT -> {
                val originalPoint = PointUtils.copy(cropRect.topRight)
                cropRect.topRight.offset(deltaX.toInt(), deltaY.toInt())
                if (!cropRect.isValid) {
                    cropRect.topRight = originalPoint
                }
                cropRect.constrainTo(currentMaxRect)
            }
            MoveState.BOTTOM_LEFT -> {
                val originalPoint = PointUtils.copy(cropRect.bottomLeft)
                cropRect.bottomLeft.offset(deltaX.toInt(), deltaY.toInt())
                if (!cropRect.isValid) {
                    cropRect.bottomLeft = originalPoint
                }
                cropRect.constrainTo(currentMaxRect)
            }
            MoveState.NONE -> {
            }
        }
        calculateCropRect()
    }

    /**
     * Moves both corners of one side by the same amount and undoes the move if the frame is no
     * longer valid; the clamp runs only when the move is kept. The two points are the frame's own
     * Point objects, so they are changed in place.
     */
    private fun dealSide(originalStartPoint: Point, originalEndPoint: Point, deltaX: Int, deltaY: Int) {
        val patchRedirect = PatchProxy.proxy(arrayOf(originalStartPoint, originalEndPoint, deltaX, deltaY), this, changeQuickRedirect, false, 16046, arrayOf(Point::class.java, Point::class.java, Integer.TYPE, Integer.TYPE), Void.TYPE)
        if (patchRedirect.isSupported) return
        originalStartPoint.offset(deltaX, deltaY)
        originalEndPoint.offset(deltaX, deltaY)
        if (!cropRect.isValid) {
            originalStartPoint.offset(-deltaX, -deltaY)
            originalEndPoint.offset(-deltaX, -deltaY)
        } else {
            cropRect.constrainTo(currentMaxRect)
        }
    }

    /**
     * Copies the given frame into cropRect rather than replacing the object, then clamps it and
     * rebuilds the hit squares.
     */
    private fun initDefaultRect(defaultRect: CardType) {
        val patchRedirect = PatchProxy.proxy(arrayOf(defaultRect), this, changeQuickRedirect, false, 16047, arrayOf(CardType::class.java), Void.TYPE)
        if (patchRedirect.isSupported) return
        cropRect.set(defaultRect)
        resetCropAndTouch()
    }

    /**
     * Fits the bitmap inside the measured size minus the given padding, keeping its aspect ratio
     * and centring it, so it needs a measured view. A null or recycled bitmap changes nothing.
     * Example: a 1080x1920 view with no padding and a 2000x1000 bitmap: ratio 2 beats 0.5625, so
     * the width limits and the image is 1080x540, with top 960 - 270 = 690 and bottom 1230.
     */
    fun setBitmapAndPadding(bitmap: Bitmap?, left: Int, top: Int, right: Int, bottom: Int) {
        val patchRedirect = PatchProxy.proxy(arrayOf(bitmap, left, top, right, bottom), this, changeQuickRedirect, false, 16048, arrayOf(Bitmap::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE)
        if (patchRedirect.isSupported) return
        bitmap?.let {
            if (!it.isRecycled) {
                imageBitmap = it
                bitmapWidth = it.width
                bitmapHeight = it.height
                var actualWidth = measuredWidth - right - left
                var actualHeight = measuredHeight - bottom - top
                val widthCompareHeight = bitmapWidth * 1f / bitmapHeight
                if (widthCompareHeight > actualWidth * 1f / actualHeight) {
                    realImageWidth = actualWidth
                    realImageHeight = (actualWidth * 1f * bitmapHeight / bitmapWidth).toInt()
                    val t = (measuredHeight - top - bottom) / 2 - realImageHeight / 2 + top
                    val b = (measuredHeight - top - bottom) / 2 + realImageHeight / 2 + top
                    bitmapRect.set(left, t, left + realImageWidth, b)
                } else {
                    realImageHeight = actualHeight
                    realImageWidth = (actualHeight * 1f * bitmapWidth / bitmapHeight).toInt()
                    val l = (measuredWidth - left - right) / 2 - realImageWidth / 2 + left
                    val r = (measuredWidth - left - right) / 2 + realImageWidth / 2 + left
                    bitmapRect.set(l, top, r, actualHeight + top)
                }
                // The bounds are set before the frame, so the frame covers the whole new image and
                // its hit squares are built against the new image area.
                setMaxRect(bitmapRect)
                initDefaultRect(CardType(bitmapRect))
                invalidate()
            }
        }
    }

    /**
     * A null rect is ignored. Otherwise it stores the bound, clamps the existing frame to it,
     * rebuilds the hit squares and redraws.
     */
    fun setMaxRect(rect: Rect?) {
        val patchRedirect = PatchProxy.proxy(arrayOf(rect), this, changeQuickRedirect, false, 16049, arrayOf(Rect::class.java), Void.TYPE)
        if (patchRedirect.isSupported) return
        rect?.let {
            currentMaxRect.set(it)
            resetCropAndTouch()
            invalidate()
        }
    }

    /**
     * 初始化裁剪边框及触碰区域
     */
    private fun resetCropAndTouch() {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16050, arrayOf(), Void.TYPE)
        if (patchRedirect.isSupported) return
        if (alreadyInitMaxRectF()) {
            cropRect.constrainTo(currentMaxRect)
        }
        calculateCropRect()
    }

    /**
     * Treats a bound with all four edges at zero as unset; a bound with any nonzero edge counts as
     * set.
     */
    private fun alreadyInitMaxRectF(): Boolean {
        return currentMaxRect.left != 0f || currentMaxRect.top != 0f
                || currentMaxRect.right != 0f || currentMaxRect.bottom != 0f
    }

    /**
     * Drawing order puts the handles over the outline and the outline over the image.
     */
    override fun onDraw(canvas: Canvas) {
        val patchRedirect = PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 16051, arrayOf(Canvas::class.java), Void.TYPE)
        if (patchRedirect.isSupported) return
        super.onDraw(canvas)
        drawBitmap(canvas) //图片
        canvas.drawPath(cropRect.path, angleNormalPaint)//边框
        drawAllCorner(canvas)//拐角
    }

    private fun drawBitmap(canvas: Canvas) {
        val patchRedirect = PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 16052, arrayOf(Canvas::class.java), Void.TYPE)
        if (patchRedirect.isSupported) return
        // Skips drawing when there is no bitmap or it has been recycled; the whole bitmap is
        // scaled into bitmapRect.
        imageBitmap?.takeUnless { it.isRecycled }?.let {
            canvas.drawBitmap(it, null, bitmapRect, null)
        }
    }

    /**
     * Side handles are drawn the same way as corner handles.
     */
    private fun drawAllCorner(canvas: Canvas) {
        val patchRedirect = PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 16053, arrayOf(Canvas::class.java), Void.TYPE)
        if (patchRedirect.isSupported) return
        drawCorner(canvas, leftTopCornerRect)
        drawCorner(canvas, topRightCornerRect)
        drawCorner(canvas, bottomLeftCornerRect)
        drawCorner(canvas, rightBottomCornerRect)
        drawCorner(canvas, leftLineRect)
        drawCorner(canvas, topLineRect)
        drawCorner(canvas, rightLineRect)
        drawCorner(canvas, bottomLineRect)
    }

    /**
     * Draws a white disc and then a blue ring around it. With 8dp and 2dp, the disc radius is 6dp
     * and the ring sits at 7dp, so the 2dp stroke covers 6dp to 8dp: it meets the disc edge, and
     * the handle ends at cornerRectDrawLength.
     */
    private fun drawCorner(canvas: Canvas, rect: RectF) {
        val patchRedirect = PatchProxy.proxy(arrayOf(canvas, rect), this, changeQuickRedirect, false, 16054, arrayOf(Canvas::class.java, RectF::class.java), Void.TYPE)
        if (patchRedirect.isSupported) return
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        canvas.drawCircle(centerX, centerY, cornerRectDrawLength - cornerStrokeWidth, cornerSolidPaint)
        canvas.drawCircle(centerX, centerY, cornerRectDrawLength - cornerStrokeWidth / 2, angleNormalPaint)
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; it stays null unless something
         * assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
