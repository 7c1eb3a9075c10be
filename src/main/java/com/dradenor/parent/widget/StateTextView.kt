/*
 * A text view that dims itself with alpha for press and disabled states, matching the image
 * version. It also has an overload that lets the caller pick the disabled alpha. Both state
 * setters and the overload write the same alpha property, so whichever runs last decides the
 * value. Background changes by resource id are wrapped so that an exception from the superclass
 * does not reach the caller.
 */
package com.dradenor.parent.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 通用TextView
 *
 *
 * 提供pressed、enabled两种状态时alpha的变化
 */
@SuppressLint("AppCompatCustomView")
open class StateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SecureTextView(context, attrs, defStyle) {

    override fun setBackgroundResource(resid: Int) {

        // A patch that handles this method replaces the guarded background call entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(resid), this, changeQuickRedirect, false, 51105, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        // 忽略设置背景时抛出的异常
        try {
            // Any Exception thrown here is caught and dropped, so the caller gets no error.
            super.setBackgroundResource(resid)
        } catch (e: Exception) {
        }

    }

    override fun setPressed(pressed: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any?>(pressed), this, changeQuickRedirect, false, 51102, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        super.setPressed(pressed)
        // Pressed gives 0.6 and released gives 1, whatever the enabled state.
        alpha = if (pressed) 0.6f else 1f
    }

    override fun setEnabled(enabled: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any?>(enabled), this, changeQuickRedirect, false, 51103, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        super.setEnabled(enabled)
        // A disabled view gets 0.4 unless the two-argument overload is used.
        alpha = if (enabled) 1f else 0.4f
    }

    // 不可用时使用指定的alpha
    fun setEnabled(enabled: Boolean, alpha: Float) {

        if (PatchProxy.proxy(arrayOf<Any?>(enabled, alpha), this, changeQuickRedirect, false, 51104, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        super.setEnabled(enabled)
        // The parameter alpha is used only when disabled, for example (false, 0.2f) gives 0.2
        // while (true, 0.2f) gives 1.
        this.alpha = if (enabled) 1f else alpha
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
