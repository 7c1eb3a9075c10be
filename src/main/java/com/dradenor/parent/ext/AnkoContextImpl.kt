/*
 * Keeps the single root view built in this context and throws on a second one unless
 * alreadyHasView is overridden. When setContentView is true, it also attaches that view as the
 * content of the Activity found by unwrapping ctx.
 */
package com.dradenor.parent.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup

/**
 * The AnkoContext that holds the one root view a component builds. With setContentView the view
 * also becomes the content of the Activity behind ctx.
 */
open class AnkoContextImpl<out T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    override fun getView(): View = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        // A null view is ignored and leaves any earlier view in place.
        if (view == null) return
        if (myView != null) {
            alreadyHasView()
        }
        this.myView = view
        if (setContentView) {
            doAddView(ctx, view)
        }
    }

    private fun doAddView(context: Context, view: View) {
        // Activity is matched before ContextWrapper because every Activity is also a
        // ContextWrapper. A wrapper around an Activity is unwrapped through baseContext until the
        // Activity is reached.
        when (context) {
            is Activity -> context.setContentView(view)
            is ContextWrapper -> doAddView(context.baseContext, view)
            else -> throw IllegalStateException("Context is not an Activity, can't set content view")
        }
    }

    protected open fun alreadyHasView(): Unit = throw IllegalStateException("View is already set: $myView")
}
