/*
 * Sets a view's top margin only when its layout params are RelativeLayout.LayoutParams; a null
 * view, null params or any other params type leaves it unchanged, and exceptions are swallowed.
 */
package com.dradenor.camera.util

import android.view.View
import android.widget.RelativeLayout
import kotlin.jvm.JvmStatic

object LayoutParamProcessor {

    @JvmStatic
    fun resetViewTopMargin(view: View?, topMarginValue: Int) {
        try {
            if (view?.layoutParams == null) return
            if (view.layoutParams is RelativeLayout.LayoutParams) {
                val relativeLayoutParams: RelativeLayout.LayoutParams? = view.layoutParams as RelativeLayout.LayoutParams
                relativeLayoutParams?.topMargin = topMarginValue
            }
        } catch (e: Exception) {
        }
    }
}
