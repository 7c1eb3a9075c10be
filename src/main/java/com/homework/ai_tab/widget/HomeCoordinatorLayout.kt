/*
 * While isIntercept is true, every touch is taken from the children; otherwise CoordinatorLayout
 * decides as usual.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class HomeCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs)  {

    var isIntercept = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (isIntercept) {
            return true
        }
        return super.onInterceptTouchEvent(event)
    }
}
