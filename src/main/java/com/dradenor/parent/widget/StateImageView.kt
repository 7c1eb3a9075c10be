/*
 * An image view that shows press and disabled states by setting its alpha after the superclass has
 * updated the state. A press sets alpha to 0.6 and a release sets it to 1; disabling sets 0.4 and
 * enabling sets 1. Both setters write the same alpha, so the last call wins: releasing a press on
 * a disabled view brings alpha back to 1, not 0.4.
 */
package com.dradenor.parent.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 通用ImageView
 *
 * 提供pressed、enabled两种状态时alpha的变化
 */
@SuppressLint("AppCompatCustomView")
open class StateImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SecureImageView(context, attrs, defStyle) {

    override fun setPressed(pressed: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any?>(pressed), this, changeQuickRedirect, false, 51100, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        super.setPressed(pressed)
        // Alpha is set after super, so it follows the state the view has just taken.
        alpha = if (pressed) 0.6f else 1f
    }

    override fun setEnabled(enabled: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any?>(enabled), this, changeQuickRedirect, false, 51101, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        super.setEnabled(enabled)
        // 0.4 dims a disabled view further than a press does at 0.6.
        alpha = if (enabled) 1f else 0.4f
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
