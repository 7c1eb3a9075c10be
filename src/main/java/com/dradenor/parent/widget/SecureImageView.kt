/*
 * Image view whose image and background resource setters swallow any Throwable from the framework,
 * so a resource that cannot be loaded or decoded does not crash the caller. Each setter first
 * offers the call to the Robust PatchProxy hook and returns early if a patch handles it.
 */
package com.dradenor.parent.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class SecureImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    override fun setImageResource(resId: Int) {
        if (PatchProxy.proxy(arrayOf(resId), this, changeQuickRedirect, false, 51084, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // Catching Throwable rather than Exception also stops Errors such as OutOfMemoryError
        // raised while decoding the drawable.
        try {
            super.setImageResource(resId)
        } catch (throwable: Throwable) {
            // Ignore the error
        }

    }

    override fun setBackgroundResource(resid: Int) {
        if (PatchProxy.proxy(arrayOf(resid), this, changeQuickRedirect, false, 51085, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        try {
            super.setBackgroundResource(resid)
        } catch (throwable: Throwable) {
            // Ignore the error
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
