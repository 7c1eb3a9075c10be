/*
 * Reports each child of a NestedScrollView's LinearLayout content once it has scrolled into view.
 * setupScrollListener stores the callback and widget list, posts a first check, and registers a
 * scroll listener that repeats the check on every scroll change. The child at index i is paired
 * with mWidgetInfo[i]. mVisibleArray remembers reported indices, so each child is reported at most
 * once per helper. Exceptions are printed and logged rather than thrown.
 */
package com.dradenor.imp.util

import android.graphics.Rect
import android.util.SparseBooleanArray
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.dradenor.imp.ext.impLog
import com.dradenor.imp.models.WidgetInfo

/**
 * Description: 滑动帮助类，用于上报控件曝光
 */
class ScrollHelper {

    private var scrollThreshold = 0f
    private var lastReportedScrollY = 0
    /**
     * Stays null until setupScrollListener runs.
     */
    private var mPointFuc: ((w: WidgetInfo) -> Unit)? = null    // 上报回调
    private var mWidgetInfo: List<WidgetInfo> = ArrayList()
    // 记录曝光状态
    private val mVisibleArray = SparseBooleanArray()

    // 子 View 滚动到可见位置时上报一次
    private fun setWidgetVisibleState(nestedScrollView: NestedScrollView) {
        runCatching {
            // Only a LinearLayout first child is scanned; anything else makes the check a no-op.
            val contentViewGroup = if (nestedScrollView.childCount > 0) nestedScrollView.getChildAt(0) as? LinearLayout else null
            contentViewGroup?.let { viewGroup ->
                for (i in 0 .. viewGroup.childCount) {
                    if (!mVisibleArray[i]) {
                        viewGroup.getChildAt(i)?.let { view ->
                            val scrollBounds = Rect()
                            // 仅返回该视图可见的矩形。
                            // bounds 接收视图的可见单元
                            val isVisible = view.getLocalVisibleRect(scrollBounds)

                            // A child counts as seen when it is at least partly visible and its
                            // visible rect starts at or above the current scrollY.
                            if (isVisible && scrollBounds.top >= 0 && nestedScrollView.scrollY >= scrollBounds.top) {
                                // Marked even when no matching WidgetInfo exists, so such an index
                                // is never checked again.
                                mVisibleArray.put(i, true)
                                mWidgetInfo.apply {
                                    if (i < size) { this[i].let { mPointFuc?.invoke(it) } }
                                }
                            }
                        }
                    }
                }
            }

        }.onFailure {
            it.printStackTrace()
            impLog("setWidgetVisibleState ex:$it")
        }
    }

    fun setupScrollListener(screenHeight:Float, nestedScrollView: NestedScrollView, wInfo: List<WidgetInfo>, pointBlock: (w: WidgetInfo) -> Unit) {
        mPointFuc = pointBlock
        // 第一次上报
        nestedScrollView.post { setWidgetVisibleState(nestedScrollView) }
        runCatching {
            scrollThreshold = screenHeight / 10
            mWidgetInfo = wInfo
            nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                setWidgetVisibleState(nestedScrollView)
            })
        }.onFailure {
            it.printStackTrace()
            impLog("setupScrollListener ex:$it")
        }
    }
}
