/*
 * Describes a view-building context that exposes a Context, a root view and a typed owner, and
 * acts as a ViewManager. The companion factories pick the implementation: single-argument ones
 * reuse the Context as owner, and each passes false as the last flag, whereas setContentView
 * passes true.
 */
package com.dradenor.parent.ext

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoContext<out T> : ViewManager {

    /**
     * 原始context
     */
    val ctx: Context

    /**
     * 原始view
     */
    fun getView(): View

    /**
     * 原始Android对象
     */
    val owner: T

    companion object {

        fun create(ctx: Context): AnkoContext<Context> {
            return AnkoContextImpl(ctx, ctx, false)
        }

        fun createReusable(ctx: Context): AnkoContext<Context> {
            return ReusableAnkoContext(ctx, ctx, false)
        }


        fun <T> create(ctx: Context, owner: T): AnkoContext<T> {
            return AnkoContextImpl(ctx, owner, false)
        }


        fun <T> createReusable(ctx: Context, owner: T): AnkoContext<T> {
            return ReusableAnkoContext(ctx, owner, false)
        }


        fun <T : ViewGroup> createDelegate(owner: T): AnkoContext<T> {
            return DelegatingAnkoContext(owner)
        }
    }

    /**
     * Removing or relaying views always throws, so views can only be added through this context.
     */
    override fun removeView(view: View): Unit = throw UnsupportedOperationException()

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams): Unit = throw UnsupportedOperationException()
}
