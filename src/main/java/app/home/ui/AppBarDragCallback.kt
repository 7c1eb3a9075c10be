/*
 * Drag callback for an AppBarLayout whose answer a patch can replace through changeQuickRedirect.
 */
package app.home.ui

import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * AppBarLayout 拖动回调，始终允许拖动
 */
class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        // A patch that supports canDrag decides the result for the given layout; the fixed answer
        // below applies only without one.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(appBarLayout), this, changeQuickRedirect, false, 22969,
            arrayOf<Class<*>>(AppBarLayout::class.java), Boolean::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }
}
