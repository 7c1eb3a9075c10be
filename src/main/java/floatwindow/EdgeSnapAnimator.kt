/*
 * Builds a ValueAnimator that slides a floating window along one axis between its current
 * coordinate and a point just past a screen edge. createSnapAnimator measures the window's gap to
 * each edge from params and the view bounds, then picks the edge from position: forced sides, an
 * automatic choice on one axis, or else the nearest edge. inSide reverses the direction of travel,
 * and SnapUpdateListener receives the target, current value and axis for each frame.
 * getStatusHeight adds the status bar height to bottom targets only when the view's screen y
 * equals params.y.
 */
package floatwindow

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import anchor.AnchorPosition

/** 边界粘附动画 */
object EdgeSnapAnimator {

    @JvmStatic
    fun createSnapAnimator(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, position: AnchorPosition, inSide: Boolean): ValueAnimator {

        // 屏幕大小
        val displayRect = Rect().also { windowManager.defaultDisplay.getRectSize(it) }
        // Example: display 1080x1920, params.x 100, view.right 200 gives paramsXRight 300 and
        // displayXRight 780, the gap to the right edge.
        val paramsXRight = params.x + view.right
        val displayXRight = displayRect.right - paramsXRight
        val paramsYBottom = params.y + view.bottom
        val displayYBottom = displayRect.bottom - paramsYBottom
        // Continuing: params.y 800, view.bottom 200 gives displayYBottom 920, so edgeDistanceX is
        // 100 and edgeDistanceY is 800.
        val edgeDistanceX = minOf(params.x, displayXRight)
        val edgeDistanceY = minOf(params.y, displayYBottom)
        /* 目标坐标，当前坐标，是否水平 */
        val snapRange = when {
            // 强制左
            (position == AnchorPosition.LEFT || position == AnchorPosition.RESULT_LEFT) ->
                Triple(-view.right, params.x, true)

            // 强制右
            (position == AnchorPosition.RIGHT || position == AnchorPosition.RESULT_RIGHT) ->
                Triple(displayRect.right, params.x, true)

            // 强制上
            (position == AnchorPosition.TOP || position == AnchorPosition.RESULT_TOP) ->
                Triple(-view.bottom, params.y, false)

            // 强制下
            (position == AnchorPosition.BOTTOM || position == AnchorPosition.RESULT_BOTTOM) ->
                Triple(displayRect.bottom + getStatusHeight(view, params), params.y, false)

            // 默认上下左右 | 自动水平 | 自动水平结果
            (position == AnchorPosition.DEFAULT || position == AnchorPosition.AUTO_HORIZONTAL || position == AnchorPosition.RESULT_HORIZONTAL) ->
                if (params.x < displayXRight) Triple(-view.right, params.x, true)
                else Triple(displayRect.right, params.x, true)

            // 自动垂直 | 自动垂直结果
            (position == AnchorPosition.AUTO_VERTICAL || position == AnchorPosition.RESULT_VERTICAL) ->
                if (params.y < displayYBottom) Triple(-view.bottom, params.y, false)
                else Triple(displayRect.bottom + getStatusHeight(view, params), params.y, false)

            // 其余：贴向最近的边
            edgeDistanceX <= edgeDistanceY -> {
                // In the example 100 <= 800 chooses horizontal, and 100 < 780 picks the left
                // target, Triple(-200, 100, true), which leaves the view's right bound at the
                // screen's left edge.
                if (params.x < displayXRight) Triple(-view.right, params.x, true)
                else Triple(displayRect.right, params.x, true)
            }
            else -> {
                // Ties on the vertical gap go to the bottom target.
                if (params.y < displayYBottom) Triple(-view.bottom, params.y, false)
                else Triple(displayRect.bottom + getStatusHeight(view, params), params.y, false)
            }
        }

        // Without inSide the window moves from its current coordinate out to the target, 100 to
        // -200 in the example; with inSide it moves from -200 back to 100.
        return ValueAnimator.ofInt(
            if (inSide) snapRange.second else snapRange.first,
            if (inSide) snapRange.first else snapRange.second
        ).apply {
            addUpdateListener(SnapUpdateListener(snapRange, params, windowManager, view, this))
        }
    }

    // 状态栏的高度
    @JvmStatic
    fun getStatusHeight(view: View, params: WindowManager.LayoutParams): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Only when the on-screen y equals params.y is the status bar height added; otherwise the
        // result is 0.
        if (location[1] == params.y) {
            val appContext = view.context.applicationContext
            val resources = appContext.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // A resource id of 0 means the dimension was not found, and 0 is returned.
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
        }
        return 0
    }
}
