package com.homework.alrato.util

import android.view.View

/** View callback that does nothing. */
val emptyViewAction: (View) -> Unit = { }

/** The view action of a float window's builder; every kind is [emptyViewAction]. */
class ActionHandler(val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = emptyViewAction(view)
}
