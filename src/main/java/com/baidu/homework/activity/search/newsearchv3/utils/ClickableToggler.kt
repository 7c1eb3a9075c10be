package com.baidu.homework.activity.search.newsearchv3.utils

import android.view.View
import android.view.ViewGroup

/**
 * 统一设置或取消点击事件
 */
object ClickableToggler {

    /**
     * 递归禁用当前 View 及其子 View 的点击事件
     */
    fun disable(view: View) {
        setClickableRecursively(view, false)
    }

    /**
     * 递归恢复当前 View 及其子 View 的点击事件
     */
    fun enable(view: View) {
        setClickableRecursively(view, true)
    }

    /**
     * 通用递归设置 clickable 状态
     * @param view 当前 View
     * @param enable true 设置为可点击，false 禁用点击
     */
    private fun setClickableRecursively(view: View, enable: Boolean) {
        // 仅当 View 已设置点击事件时，才覆盖其 clickable 属性
        if (view.hasOnClickListeners()) {
            // Views without a click listener keep their clickable flag, so enabling never makes a
            // plain view clickable.
            view.isClickable = enable
        }

        // 遍历子 View
        if (view is ViewGroup) {
            // Walks every descendant depth-first; a view that is not a ViewGroup ends the
            // recursion.
            for (i in 0 until view.childCount) {
                setClickableRecursively(view.getChildAt(i), enable)
            }
        }
    }
}
