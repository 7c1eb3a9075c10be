/*
 * Claims a touch gesture for the pager once a move is more horizontal than vertical, measured from
 * where the gesture went down; otherwise the superclass decides.
 */
package com.baidu.homework.activity.newhomepage.d_home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.baidu.homework.common.ui.widget.SecureViewPager

import kotlin.math.abs

class HorizonInterceptViewPager(context: Context, attrs: AttributeSet) : SecureViewPager(context, attrs) {

    /**
     * Set on each ACTION_DOWN, and each later ACTION_MOVE measures its offset from this point.
     */
    private var initialXValue : Float = 0f
    private var initialYValue : Float = 0f

    // Intercepts moves that are more horizontal than vertical; everything else goes to the pager
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var value = ev.action
        when(value){
            MotionEvent.ACTION_DOWN->{
                initialXValue = ev.x
                initialYValue = ev.y
            }
             MotionEvent.ACTION_MOVE->{
                val xValue = ev.x - initialXValue
                val yValue = ev.y - initialYValue
                // For example, dx=12 and dy=5 intercepts, while dx=3 and dy=8, or equal
                // magnitudes, fall through to the superclass.
                if (abs(xValue) > abs(yValue)) {
                    return true
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
