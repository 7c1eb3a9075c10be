package com.dradenor.parent.ext

import android.view.View
import android.view.ViewGroup

/**
 * Limits the [AnkoContext] to just adding elements to the specified root.
 */
class DelegatingAnkoContext<out T : ViewGroup>(
    override val owner: T
) : AnkoContext<T> {

    override val ctx = owner.context

    override fun getView(): View = owner

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        // A null view is ignored; without params the owner applies its default layout params.
        view ?: return
        if (params == null)
            owner.addView(view)
        else
            owner.addView(view, params)
    }
}
