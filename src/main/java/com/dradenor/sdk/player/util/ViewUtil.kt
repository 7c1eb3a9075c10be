/*
 * Switches view visibility only when the view is not already in the target state, and detaches
 * views from their parents on the main thread. A null view is left alone, and isVisibleView
 * reports false for it.
 */
package com.dradenor.sdk.player.util

import android.os.Looper
import android.view.View
import android.view.ViewGroup

object ViewUtil {
    /**
     * 显示View，如果view原本状态是隐藏就显示
     */
    @JvmStatic
    fun showView(view: View?) {
        if (view != null && (view.visibility == View.INVISIBLE || view.visibility == View.GONE)) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏View，如果view原本状态是显示就隐藏
     */
    @JvmStatic
    fun hideView(view: View?) {
        // An INVISIBLE view is also moved to GONE, so it stops taking up layout space.
        if (view != null && (view.visibility == View.VISIBLE || view.visibility == View.INVISIBLE)) {
            view.visibility = View.GONE
        }
    }

    /**
     * 将View设为不可见，如果view原本不是INVISIBLE状态
     */
    @JvmStatic
    fun invisibleView(view: View?) {
        if (view != null && view.visibility != View.INVISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * 若view不为空且处于显示状态
     *
     * @param view
     * @return true，不为空且显示，false，为空或隐藏
     */
    @JvmStatic
    fun isVisibleView(view: View?): Boolean {
        return view != null && view.visibility == View.VISIBLE
    }

    /**
     * 将View 从parent 中移除
     */
    @JvmStatic
    fun removeParentView(view: View?) {
        //只能在主UI线程中执行
        if (view == null || Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the call returns without removing anything.
            return
        }
        // A null parent means the view is not attached, so nothing is removed.
        val parentView = view.parent as ViewGroup?
        parentView?.removeView(view)
    }
}
