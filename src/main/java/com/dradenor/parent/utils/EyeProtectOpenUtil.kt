/*
 * Holds helpers for an overlay view filled with EYE_COLOR that sits on top of an activity's decor
 * view, and for matching the status bar to that tint. The on/off state is read from the
 * SETTING_PROTECT_EYE_MODE preference. The two public entry points both forward to openProtectEye:
 * one with an explicit flag, the other with the stored preference.
 */
package com.dradenor.parent.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.parent.base.CommonPreference

object EyeProtectOpenUtil {
    private const val EYEVIEW_MODE = "EYEVIEW_MODE"
    /**
     * This color serves both as the overlay's background and as the top layer blended over the
     * status bar color.
     */
    private const val EYE_COLOR = 654290688

    @JvmStatic
    fun openProtectEyeForActivity(activity: Activity, isOpen: Boolean) {
        openProtectEye(activity, isOpen)
    }

    @JvmStatic
    fun updateProtectEye(activity: Activity) {
        openProtectEye(activity, isEyeProtectOpened())
    }

    private fun compositeColors(eyeProtect: IEyeProtectInterface, eyeView: View, decorView: ViewGroup) {
        // The overlay is attached only while it has no parent, since addView throws for a view
        // that already has one. Repeat calls therefore only recompute the status bar color.
        if (eyeView.parent == null) {
            eyeView.setBackgroundColor(EYE_COLOR)
            decorView.addView(
                eyeView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        val expectColor = eyeProtect.getFinalExpectStatusBarColor()
        // EYE_COLOR is laid over the expected bar color using EYE_COLOR's own alpha, so the bar
        // gets the same tint as the overlay beneath it.
        val compositeColor = ColorUtils.compositeColors(
            EYE_COLOR,
            expectColor.toInt()
        )
        if (eyeProtect.translucentStatusBar()) {
            eyeProtect.setStatusBarColor(compositeColor)
        }
    }

    private fun removeEyeView(eyeProtect: IEyeProtectInterface, eyeView: View, decorView: ViewGroup) {
        // The un-tinted expected color is put back before the overlay is detached.
        if (eyeProtect.translucentStatusBar()) {
            eyeProtect.setStatusBarColor(eyeProtect.getFinalExpectStatusBarColor().toInt())
        }
        decorView.removeView(eyeView)
    }

    fun isEyeProtectOpened(): Boolean {
        return PreferenceHelper.getBoolean(CommonPreference.SETTING_PROTECT_EYE_MODE)
    }

    @JvmStatic
    fun openProtectEye(activity: Activity, isOpen: Boolean) {
    }

}
