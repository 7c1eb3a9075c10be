/*
 * Derives the soft keyboard height from window insets on the activity content view. The listener
 * set up in the constructor stores the IME bottom inset, minus the navigation bar inset when that
 * bar is visible, clamped at zero. It then posts a layout-changed action, and handleLayoutChanged
 * passes the stored height and the orientation on through notifyKeyboardHeightChanged. onDestroy
 * detaches the listener and clears innerObserver.
 */
package com.dradenor.keyboardprovider

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.dradenor.keyboardprovider.base.BaseKeyboardHeightProvider
import kotlin.math.max

/**
 * 基于{windowInsets}实现键盘高度计算
 */
class KeyboardHeightInsetsProvider(activity: FragmentActivity, shouldOverrideHeightControl: Boolean, outerObserver: KeyboardHeightObserver?) : BaseKeyboardHeightProvider(activity, shouldOverrideHeightControl, outerObserver) {
    /**
     * Written by the insets listener and read later by handleLayoutChanged; it holds only the
     * latest value.
     */
    private var willUpdateHeight = 0

    init {
        KeyboardHeightProviderCompat.configEnableDecorFitsSystemWindow(activity)
        // The `!!` throws if the base class left activityContent null.
        ViewCompat.setOnApplyWindowInsetsListener(activityContent!!) { v: View, insets: WindowInsetsCompat ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // 尝试获取底部导航高度。该高度在ime高度计算中需要使用到
            // （ime = bottom(orgBottom) - navigation(orgBottom)）
            val naviInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val bottomHeight = naviInsets.bottom
            // Example: IME bottom 900 with a visible 120 px navigation bar gives 780; with the bar
            // hidden or 0 it stays 900.
            val imeHeight = imeInsets.bottom - if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()) && bottomHeight > 0) {
                bottomHeight
            } else {
                0
            }

            // 实际计算出的ime height，不能为负数！
            willUpdateHeight = max(imeHeight, 0)
            postLayoutChangedAction()
            // The insets are returned as received, not consumed.
            insets
        }
    }

    override fun handleLayoutChanged() {
        notifyKeyboardHeightChanged(willUpdateHeight, getOrientation())
    }

    companion object {
        fun autoRegisterLifecycle(activity: FragmentActivity): KeyboardHeightInsetsProvider = autoRegisterLifecycle(activity, null)

        fun autoRegisterLifecycle(activity: FragmentActivity, listener: KeyboardHeightObserver?): KeyboardHeightInsetsProvider = autoRegisterLifecycle(activity, false, listener)

        /**
         * Every overload ends here, filling in false and null as defaults, and only runs the
         * constructor.
         */
        fun autoRegisterLifecycle(activity: FragmentActivity, shouldOverrideHeightControl: Boolean = false, listener: KeyboardHeightObserver?): KeyboardHeightInsetsProvider = KeyboardHeightInsetsProvider(activity, shouldOverrideHeightControl, listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips the detach when there is no content view.
        activityContent?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }
        innerObserver = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
