/*
 * Reports scrolling of a NestedScrollView whose single child is a LinearLayout. Touch dispatch
 * marks a gesture, and the scroll listener adds up the signed offset change during that gesture.
 * On release, the distance is logged as a fraction of screen height if it reaches a tenth of that
 * height. After setup and on each scroll change, every row that comes into view is reported once
 * through the callback, paired with the WidgetInfo at the same index.
 */
package com.dradenor.imp.widget.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.models.WidgetInfo
import com.dradenor.imp.util.ImpStaticsUtils
import java.util.Locale
import kotlin.math.abs

class CustomNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * True only between ACTION_DOWN and ACTION_UP/CANCEL, so scrolling that continues after the
     * finger lifts is not added to the distance.
     */
    private var isScrolling = false
    private var mWidgetInfo: MutableList<WidgetInfo> = ArrayList()
    private var scrollThreshold = 0F// 滑动的距离阈值
    /**
     * Signed sum of scrollY changes, so scrolling down and then back up cancels out before abs is
     * taken on release.
     */
    private var totalScrollDistance = 0 // 总滑动距离
    /**
     * Starts at 1 so the percentage division has a non-zero divisor before setupScrollListener
     * runs.
     */
    private var mScreenHeight = 1f
    private var mPointFuc: ((WidgetInfo) -> Unit)? = null
        private var mKeyInfo: KeyInfo? = null

     override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
         when(ev?.action) {
             MotionEvent.ACTION_DOWN -> {
                 isScrolling = true
                 totalScrollDistance = 0
             }
             MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                 isScrolling = false
                 // 当滑动距离大于阈值时打印点位
                 val moveY = abs(totalScrollDistance).toFloat()
                 // Example: a screen height of 2000 gives a threshold of 200, and a 500 px gesture
                 // logs "0.25". Before setup the threshold is 0, so every release logs.
                 if (moveY >= scrollThreshold) {
                     val positionPercent = String.format(Locale.CHINA, "%.2f", moveY / mScreenHeight)
                     ImpStaticsUtils.statNlog(
                         "HTI_016", mKeyInfo, "position", positionPercent
                     )
                     impLog("ACTION_UP positionPercent:$positionPercent")
                     totalScrollDistance = 0 // 重置
                 }
             }
         }
         return super.dispatchTouchEvent(ev)
    }

    fun setupScrollListener(
        screenHeight: Float,
        wInfo: MutableList<WidgetInfo>,
        keyInfo: KeyInfo?,
        pointBlock: (WidgetInfo) -> Unit,
    ) {
        mKeyInfo = keyInfo
        mScreenHeight = screenHeight
        mPointFuc = pointBlock
        // Posted so the first check runs after layout, which reports rows already visible without
        // any scroll.
        post {
            setWidgetVisibleState(this)
        }
        runCatching {
            scrollThreshold = screenHeight / 10 // 设置阈值为屏幕高度的1/10
            mWidgetInfo = wInfo
            setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                setWidgetVisibleState(this)
                if (isScrolling) {
                    totalScrollDistance += scrollY - oldScrollY
                }
            })

        }.onFailure { ex ->
            ex.printStackTrace()
            impLog("setupScrollListener ex:$ex")
        }
    }

    /**
     * Indexes of rows already reported. Entries are never cleared here, so each row index fires
     * the callback at most once per view.
     */
    private val mVisibleArray = SparseBooleanArray()

    private fun setWidgetVisibleState(nestedScrollView: NestedScrollView) {
        runCatching {
            if (nestedScrollView.childCount > 0) {
                val parentVL = (nestedScrollView.getChildAt(0)) as? LinearLayout ?: return
                for (i in 0..parentVL.childCount) {
                    if(mVisibleArray[i]){
                        continue
                    }
                    val childAt = parentVL.getChildAt(i)

                    if(childAt == null){
                        continue
                    }else{
                        val scrollBounds = Rect()
                        val isVisible = childAt.getLocalVisibleRect(scrollBounds)

                        // A child counts as seen once it is at least partly visible, its visible
                        // top is non-negative and the scroll offset has reached it.
                        if(isVisible && scrollBounds.top >= 0 && nestedScrollView.scrollY >= scrollBounds.top){
                            mVisibleArray.put(i, true)
                            // Rows beyond the WidgetInfo list are marked as seen but not reported.
                            if(i < mWidgetInfo.size){
                                mPointFuc?.invoke(mWidgetInfo[i])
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
}
