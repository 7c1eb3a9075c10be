/*
 * Lets this list keep horizontal drags and hands vertical drags to its parent. dispatchTouchEvent
 * records raw screen coordinates on down and compares each move with the previous event. It then
 * sets the parent's disallow-intercept flag, and clears it again on up or cancel.
 */
package com.baidu.homework.activity.user.user_tab.func

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

/**
 *
 * RecyclerView 内部处理左右滑动和上下滑动
 */
class UFKeyFunctionsRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
): RecyclerView(context, attributeSet, defStyle) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Raw coordinates of the last event handled, updated on every move, so each comparison covers
     * one step and not the whole gesture.
     */
    private var lastX = 0
    private var lastY = 0

    /**
     * Taken from parent on the first move and reused for the rest of this view's life.
     */
    private var mParent: ViewParent? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 12998, arrayOf(MotionEvent::class.java), Boolean::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(x - lastX).toInt()
                val dy = abs(y - lastY).toInt()

                if (this.mParent == null) {
                    this.mParent = parent as ViewGroup
                }

                // Ties count as horizontal. A step of 10px right and 4px down gives dx 10 ≥ dy 4,
                // so the parent may not intercept; 3 right and 8 down lets it take the drag.
                if (dx >= dy) {
                    mParent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    mParent?.requestDisallowInterceptTouchEvent(false)
                }

                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mParent?.requestDisallowInterceptTouchEvent(false)
            }
            else -> {}
        }

        // The event always reaches RecyclerView, so its own scrolling still runs.
        return super.dispatchTouchEvent(ev)
    }


}
