package com.facebook.litho

/** Receives the visible events that BaseComponent dispatches. */
fun interface OnVisibleListener {
    fun onVisible(c: ComponentContext)
}
