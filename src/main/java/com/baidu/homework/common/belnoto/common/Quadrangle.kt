/*
 * Models a four-cornered region on integer Android Points, kept in the fixed order top-left,
 * top-right, bottom-right, bottom-left. The corner fields and the internal points list refer to
 * the same Point objects. Clipping and copyTo therefore change corners in place through that list,
 * while updateBounds rebuilds the list and recomputes the axis-aligned bounds. Reassigning a
 * corner field from outside leaves the list and bounds stale until a method that calls
 * updateBounds runs. getPath and isConvex read the corners in the same order, and the static
 * cross-product test checks raw coordinates without an instance.
 */
package com.baidu.homework.common.belnoto.common

import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class Quadrangle {
    companion object {
        /**
         * Takes the z component of the cross product of each pair of consecutive edges along
         * 1→2→3→4→1; the shape counts as convex when all four share a sign, with zero allowed, so
         * collinear corners still pass. For (0,0),(1,0),(1,1),(0,1) every cross is 1, giving true;
         * swapping points 3 and 4 gives crosses 1 and -1 for the first two, a bow-tie, so false.
         */
        @JvmStatic
        fun isConvexQuad(x1: Double, y1: Double, x2: Double, y2: Double, x3: Double, y3: Double, x4: Double, y4: Double): Boolean {
            val firstCross = (x2 - x1) * (y3 - y2) - (y2 - y1) * (x3 - x2)
            val secondCross = (x3 - x2) * (y4 - y3) - (y3 - y2) * (x4 - x3)
            val thirdCross = (x4 - x3) * (y1 - y4) - (y4 - y3) * (x1 - x4)
            val forthCross = (x1 - x4) * (y2 - y1) - (y1 - y4) * (x2 - x1)
            return firstCross >= 0 &&
                    secondCross >= 0 &&
                    thirdCross >= 0 &&
                    forthCross >= 0 ||
                    firstCross <= 0 &&
                    secondCross <= 0 &&
                    thirdCross <= 0 &&
                    forthCross <= 0

        }
    }

    /**
     * Writes the rect's edges into the existing corner Points, which init already placed in the
     * points list, then computes bounds.
     */
    constructor(rect: Rect) {
        topLeft.x = rect.left
        topLeft.y = rect.top
        topRight.x = rect.right
        topRight.y = rect.top
        bottomRight.x = rect.right
        bottomRight.y = rect.bottom
        bottomLeft.x = rect.left
        bottomLeft.y = rect.bottom
        updateBounds()
    }

    /**
     * Leaves every corner at (0,0) and bounds empty.
     */
    constructor()


    var topLeft: Point = Point(0, 0)

    var topRight: Point = Point(0, 0)

    var bottomLeft: Point = Point(0, 0)

    var bottomRight: Point = Point(0, 0)

    val bounds = Rect()

    private val path = Path()
    private val coords = FloatArray(8)

    /**
     * Holds the same Point instances as the corner fields, in corner order, so mutating an element
     * moves that corner.
     */
    private val points = java.util.ArrayList<Point>()
    /**
     * -1 marks minX/minY as not yet set, so the first point scanned in updateBounds seeds them.
     */
    private var minX: Int = -1
    private var maxX: Int = 0
    private var minY: Int = -1
    private var maxY: Int = 0

    /**
     * Runs after the corner initializers above, so for both constructors the list holds the
     * default corner Points.
     */
    init {
        updatePointList()
    }

    /**
     * 固定4个点的顺序为左上、右上、右下、左下
     */
    private fun updatePointList() {
        points.clear()
        points.add(topLeft)
        points.add(topRight)
        points.add(bottomRight)
        points.add(bottomLeft)
    }


    /**
     * Takes the other quadrangle's Point objects by reference, so later changes to a corner in
     * either instance show in both; copyTo copies coordinates instead.
     */
    fun copyFrom(quadrangle: Quadrangle) {
        topLeft = quadrangle.topLeft
        topRight = quadrangle.topRight
        bottomRight = quadrangle.bottomRight
        bottomLeft = quadrangle.bottomLeft
        updateBounds()
    }

    /**
     * Clamps each corner into rect, rounding left/top limits down and right/bottom limits up; with
     * left 10.6, a corner at x 5 becomes 10. A null rect changes nothing.
     */
    fun clipToRect(rect: RectF?) {
        rect?.let {
            points.forEach() { point ->
                if (point.x < rect.left) {
                    point.x = floor(rect.left).toInt()
                }

                if (point.x > rect.right) {
                    point.x = ceil(rect.right).toInt()
                }

                if (point.y < rect.top) {
                    point.y = floor(rect.top).toInt()
                }

                if (point.y > rect.bottom) {
                    point.y = ceil(rect.bottom).toInt()
                }

            }
            updateBounds()
        }
    }

    fun copyTo(quadrangle: Quadrangle?) {
        quadrangle ?: return
        // Writes coordinates into the target's own Points by index, so the target keeps its
        // objects; an index error is printed and the target's bounds are still recomputed.
        try {
            (0 until quadrangle.points.size).forEach { i: Int ->
                quadrangle.points[i].set(points[i].x, points[i].y)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        quadrangle.updateBounds()
    }

    /**
     * 四边形bounds改变后更新
     */
    private fun updateBounds() {
        // Rebuilds the list first so reassigned corner fields are the ones scanned.
        updatePointList()
        minX = -1
        minY = -1
        maxX = 0
        maxY = 0
        // Corners (10,20),(50,20),(50,80),(10,80) give bounds (10,20,50,80); maxX/maxY start at 0,
        // so they never fall below 0.
        points.forEach { point: Point? ->
            minX = if (minX == -1) point!!.x else min(point!!.x, minX)
            minY = if (minY == -1) point!!.y else min(point!!.y, minY)
            maxX = max(point!!.x, maxX)
            maxY = max(point!!.y, maxY)
        }
        this.bounds.set(minX, minY, maxX, maxY)
    }


    /**
     * Reuses one Path, reset on each call, so a previously returned path is overwritten by the
     * next call.
     */
    fun getPath(): Path {
        this.path.reset()
        this.path.moveTo(topLeft.x.toFloat(), topLeft.y.toFloat())
        this.path.lineTo(topRight.x.toFloat(), topRight.y.toFloat())
        this.path.lineTo(bottomRight.x.toFloat(), bottomRight.y.toFloat())
        this.path.lineTo(bottomLeft.x.toFloat(), bottomLeft.y.toFloat())
        this.path.close()
        return this.path
    }

    /**
     * Passes corners in the same traversal order as getPath, which the sign test depends on.
     */
    fun isConvex(): Boolean {
        // 通过叉乘判断是否为凸四边形
        return isConvexQuad(topLeft.x.toDouble(), topLeft.y.toDouble(),
                topRight.x.toDouble(), topRight.y.toDouble(),
                bottomRight.x.toDouble(), bottomRight.y.toDouble(),
                bottomLeft.x.toDouble(), bottomLeft.y.toDouble())
    }

}
