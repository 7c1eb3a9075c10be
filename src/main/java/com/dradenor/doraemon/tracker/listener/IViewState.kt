/*
 * Declares a callback that receives a View and its new visibility value.
 */
package com.dradenor.doraemon.tracker.listener

import android.view.View

interface IViewState {

    /**
     * 当前页面View显示状态变化
     */
    fun onVisibilityChanged(changedView: View, visibility: Int)

}
