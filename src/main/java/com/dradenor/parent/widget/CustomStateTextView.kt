/*
 * Text view that shrinks while pressed: setPressed passes the state to StateTextView, then
 * setScale sets scaleX and scaleY to mShrinkScale on press and to 1.0 on release. Both methods
 * first offer the call to the Robust PatchProxy hook and return early if a patch handles it. A
 * value passed to setShrinkScale takes effect from the next press.
 */
package com.dradenor.parent.widget

import android.content.Context
import android.util.AttributeSet
import com.baidu.homework.activity.user.widget.StateTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 处理按下逻辑，按下缩放
 */
class CustomStateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : StateTextView(context, attrs, defStyle) {

    /**
     * Scale factor while pressed. The default 0.9 draws the view at 90% of its width and height
     * around its pivot.
     */
    private var mShrinkScale = 0.9f

    override fun setPressed(pressed: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (pressed) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                51045,
                arrayOf<Class<*>>(Boolean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.setPressed(pressed)
        if (pressed) {
            setScale(mShrinkScale)
        } else {
            // Release always resets to 1.0 instead of dividing by the factor, so changing
            // mShrinkScale mid-press cannot leave the view scaled.
            setScale(1.0f)
        }
    }

    fun getShrinkScale(): Float {
        return mShrinkScale
    }

    /**
     * 设置按压比率
     */
    fun setShrinkScale(scale: Float) {
        mShrinkScale = scale
    }

    /**
     * Sets both axes to the same factor, so the view keeps its aspect ratio while pressed.
     */
    private fun setScale(scale: Float) {
        if (PatchProxy.proxy(
                arrayOf<Any>(scale),
                this,
                changeQuickRedirect,
                false,
                51046,
                arrayOf<Class<*>>(Float::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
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
