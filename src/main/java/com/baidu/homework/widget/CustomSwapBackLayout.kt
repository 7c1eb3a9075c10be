/*
 * Adds two switches to SwapBackLayout's swipe-back handling, both off by default so the parent's
 * behavior is kept. ignoreChildCanScroll makes canScroll answer false without asking the parent.
 * checkPathToChild adds an edge check that claims a drag which went down near the left edge and
 * then moves more right than vertically.
 */
package com.baidu.homework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.baidu.homework.activity.base.SwapBackLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlin.math.abs

class CustomSwapBackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SwapBackLayout(context, attrs) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var checkPathToChild = false

    private var ignoreChildCanScroll = false

    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL, so it carries the edge decision across the
     * move events of one gesture; read only while checkPathToChild is on.
     */
    private var downInSwapBackArea = false;

    fun setIgnoreChildCanScroll(ignoreChildCanScroll: Boolean) {
        this.ignoreChildCanScroll = ignoreChildCanScroll
    }

    fun setCheckPathToChild(checkPathToChild: Boolean) {
        this.checkPathToChild = checkPathToChild
    }

    /**
     * Exposes the parent's mEffectDownRatio, the fraction of the width used by the edge test
     * below.
     */
    fun getEffectDownRatio() = mEffectDownRatio

    override fun canScroll(v: View?, checkV: Boolean, dx: Float, x: Float, y: Float): Boolean {
        // The boolean argument is handed to the patch proxy as a byte
        val patch = PatchProxy.proxy(arrayOf(v, (if (checkV) 1 else 0).toByte(), dx, x, y), this, changeQuickRedirect, false, 25358, arrayOf(View::class.java, Boolean::class.java, Float::class.java, Float::class.java, Float::class.java), Boolean::class.java)
        return if (patch.isSupported) {
            patch.result as Boolean
        } else {
            if (ignoreChildCanScroll) {
                false
            } else {
                super.canScroll(v, checkV, dx, x, y)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val patch = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 25357, arrayOf(MotionEvent::class.java), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        if (!this.checkPathToChild) {
            return super.onInterceptTouchEvent(ev);
        }
        // Intercept mostly-horizontal rightward drags that started inside the swipe-back edge area
        val action = ev?.actionMasked;
        if (action == MotionEvent.ACTION_DOWN) {
            // With width 1080 and mEffectDownRatio 0.1, a down at mDownX 100 counts (100 ≤ 108)
            // and one at 200 does not.
            downInSwapBackArea = mDownX <= (width * mEffectDownRatio)
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            downInSwapBackArea = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // ev is non-null here, because a null ev gives a null action, which matches no branch.
            // A move of 40 right and 10 down is claimed; 40 right and 50 down, or any leftward
            // move, is not.
            val moveRightX = ev!!.rawX - mDownX;
            val moveDownY = ev!!.rawY - mDownY;
            if (downInSwapBackArea && moveRightX > 0 && abs(moveDownY) < abs(moveRightX)) {
                return true
            }
        }
        // Events not claimed above, including every DOWN, UP and CANCEL, still go to the parent's
        // interception logic.
        return super.onInterceptTouchEvent(ev);
    }
}
