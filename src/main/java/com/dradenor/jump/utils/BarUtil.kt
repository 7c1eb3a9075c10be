/*
 * Colours the status bar by making the system bar transparent and placing a coloured View of
 * status-bar height at the top of the decor view or the content view. setStatusBarColor first
 * adjusts the window flags and then calls applyStatusBarColor. The View carries a tag, so repeated
 * calls recolour the same View instead of stacking new ones. Calling applyStatusBarColor alone
 * only adds or recolours that View and leaves the window flags untouched.
 */
package com.dradenor.jump.utils

import android.content.Context
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/**
 * 系统状态栏工具类
 */
object BarUtil {

    /**
     * Marks the coloured View so that findViewWithTag can locate it on later calls.
     */
    private const val TAG_STATUS_BAR = "TAG_STATUS_BAR"

    /**
     * 设置Activity状态栏颜色
     * @param color 状态栏颜色
     * @return 状态栏View
     */
    fun setStatusBarColor(activity: Activity, color: Int, isDecor: Boolean = true): View {
        val window = activity.window
        transparentStatusBar(window)
        return applyStatusBarColor(window, color, isDecor)
    }

    /**
     * 状态栏透明
     */
    fun transparentStatusBar(window: Window){
        // Below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }
        // Lollipop and later drop the translucent flag and let the app draw the bar background
        // itself. KitKat falls back to a translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The layout flags let content extend under the status bar, so the added View sits
            // behind the transparent bar.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 设置状态栏颜色，已有带TAG的状态栏View则复用，否则新建并添加
     */
    fun applyStatusBarColor(window: Window, color: Int, isDecor: Boolean = true): View {
        // 获取decorView
        val decorView = (if(isDecor)window.decorView else window.findViewById<View>(android.R.id.content)) as ViewGroup
        var statusBarView = decorView.findViewWithTag<View>(TAG_STATUS_BAR)
        if (statusBarView != null) {
            // A reused View that was hidden with GONE is made visible again before it is
            // recoloured.
            if (statusBarView.visibility == View.GONE) {
                statusBarView.visibility = View.VISIBLE
            }
            statusBarView.setBackgroundColor(color)
        } else {
            statusBarView = createStatusBarView(window.context, color)
            decorView.addView(statusBarView)
        }
        return statusBarView
    }

    /**
     * 创建状态栏
     */
    private fun createStatusBarView(context: Context, statusBarColor: Int): View {
        val statusBarView = View(context)
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight()
        )
        statusBarView.layoutParams = params
        statusBarView.setBackgroundColor(statusBarColor)
        statusBarView.tag = TAG_STATUS_BAR
        return statusBarView
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        // Reads the platform's status_bar_height dimension in pixels from system resources rather
        // than from the app's own resources.
        val resources = Resources.getSystem()
        return resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android")
        )
    }

}
