/*
 * Text view that guards its background and compound-drawable setters. Each one calls the AppCompat
 * implementation inside try/catch and drops the failure, so a bad resource id does not crash the
 * caller. As in the other widgets, each override first offers the call to the Robust PatchProxy
 * hook and returns early if a patch handles it.
 */
package com.dradenor.parent.widget

import android.content.Context
import android.util.AttributeSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class SecureTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyle) {


    override fun setBackgroundResource(resid: Int) {
        if (PatchProxy.proxy(arrayOf(resid), this, changeQuickRedirect, false, 51093, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // Catches Exception only. The two compound-drawable setters below catch Throwable, so an
        // Error raised here still propagates.
        try {
            super.setBackgroundResource(resid)
        } catch (e: Exception) {
            // Ignore the error
        }

    }

    /**
     * Relative variant: start and end follow the layout direction, so in right-to-left layouts
     * start is the right side. Each int is a drawable resource id, and 0 leaves that side without
     * a drawable.
     */
    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        if (PatchProxy.proxy(arrayOf(start, top, end, bottom), this, changeQuickRedirect, false, 51092, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        try {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        } catch (throwable: Throwable) {
            // Ignore the error
        }

    }

    /**
     * Absolute variant: left and right stay fixed whatever the layout direction is.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(arrayOf(left, top, right, bottom), this, changeQuickRedirect, false, 51091, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        try {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        } catch (throwable: Throwable) {
            // Ignore the error
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
