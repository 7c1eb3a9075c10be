/*
 * Places a view directly beneath the first AppBarLayout among the CoordinatorLayout's children,
 * and it uses the bar's horizontal bounds.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Lays the child out directly below the first AppBarLayout of the parent.
 */
class LayoutBehavior(context : Context, attributeSet : AttributeSet) : CoordinatorLayout.Behavior<View>(context, attributeSet) {
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        var appbarLayout: AppBarLayout? = null
        // Children are scanned in order, and only the first AppBarLayout found is used.
        for (i in 0 until parent.childCount) {
            if (parent.getChildAt(i) is AppBarLayout) {
                appbarLayout = parent.getChildAt(i) as AppBarLayout?
                break
            }
        }
        // Returning false leaves the child to the CoordinatorLayout's default layout.
        if (appbarLayout == null) return false
        // The width comes from the bar, not the child, and only the height is measured. For
        // example, bar left 0, right 1080, bottom 200 and height 500 give (0, 200, 1080, 700).
        child.layout(
            appbarLayout.left,
            appbarLayout.bottom,
            appbarLayout.right,
            appbarLayout.bottom + child.measuredHeight
        )
        return true
    }
}
