/*
 * Text view that dims itself while pressed: setPressed passes the state to StateTextView and then
 * sets alpha to mShrinkScale when pressed, or 1.0 when released. Each overridden or private method
 * first offers the call to the Robust PatchProxy hook, and it skips its own body when a patch
 * takes the call.
 */
package com.dradenor.parent.widget

import android.content.Context
import android.util.AttributeSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CustomPracticeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : StateTextView(context, attrs, defStyle) {

    /**
     * Opacity used while pressed, 0.5 by default. setPressed applies it as alpha, not as a size
     * scale.
     */
    private var mShrinkScale = 0.5f

    override fun setPressed(pressed: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (pressed) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 51043, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        super.setPressed(pressed)
        // With the default value, a press gives alpha 0.5 and a release restores full opacity 1.0.
        alpha = if (pressed) mShrinkScale else 1.0f
    }

    fun getShrinkScale(): Float {
        return mShrinkScale
    }

    /**
     * 设置按压比率
     */
    fun setShrinkScale(scale: Float) {
        this.mShrinkScale = scale
    }

    private fun setScale(scale: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(scale), this, changeQuickRedirect, false, 51044, arrayOf<Class<*>>(java.lang.Float.TYPE), Void.TYPE).isSupported) {
            return
        }
        scaleX = scale
        scaleY = scale
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
