/*
 * An AnkoContextImpl that overrides alreadyHasView with an empty body, so that hook does nothing
 * here.
 */
package com.dradenor.parent.ext

import android.content.Context

class ReusableAnkoContext<out T>(
        override val ctx: Context,
        override val owner: T,
        private val setContentView: Boolean
) : AnkoContextImpl<T>(ctx, owner, setContentView) {
    override fun alreadyHasView() {
    }
}
