/*
 * Changes a view's visibility only when it differs from the target state, and leaves a null view
 * untouched while reporting it as not visible.
 */
package com.baidu.homework.common.video.multiple.util

import android.view.View

object VisibilityUtils {

    /**
     * 状态变化才操作View：帮助View设置可见状态
     *
     * @param view 目标View
     */
    @JvmStatic
    fun show(view: View?) {
        if (view != null && (view.visibility == View.GONE || view.visibility == View.INVISIBLE)) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * 状态变化才操作View：帮助View设置GONE状态
     *
     * @param view 目标View
     */
    @JvmStatic
    fun hide(view: View?) {
        // An INVISIBLE view is left as it is, because only VISIBLE is switched to GONE.
        if (view != null && view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        }
    }

    /**
     * 判断View是否可见
     *
     * @param view 目标View
     * @return 可见性
     */
    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE
}
