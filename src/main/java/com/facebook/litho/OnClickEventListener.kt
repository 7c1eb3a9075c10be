package com.facebook.litho

import android.view.View

/** Receives the click events that BaseComponent dispatches. */
fun interface OnClickEventListener {
    fun onClickEvent(c: ComponentContext, view: View)
}
