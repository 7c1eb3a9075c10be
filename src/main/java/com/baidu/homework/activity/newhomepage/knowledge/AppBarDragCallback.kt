/*
 * Supplies an AppBarLayout drag callback whose canDrag answers true for every layout, so dragging
 * is never refused.
 */
package com.baidu.homework.activity.newhomepage.knowledge

/**
 * AppBar拖拽回调
 * 控制是否可以拖拽AppBar
 */
class AppBarDragCallback internal constructor() : com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback() {
    
    override fun canDrag(appBarLayout: com.google.android.material.appbar.AppBarLayout): Boolean = true
}
