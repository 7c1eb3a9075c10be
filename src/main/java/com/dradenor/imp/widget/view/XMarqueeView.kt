package com.dradenor.imp.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * A marquee that shows its adapter's items one at a time, flipping to the next every few seconds
 * (startFlipping).
 */
class XMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    init {
        flipInterval = 3000
    }

    fun setAdapter(adapter: XMarqueeViewAdapter<*>) {
        stopFlipping()
        removeAllViews()
        for (position in 0 until adapter.getItemCount()) {
            val view = adapter.onCreateView(this)
            adapter.onBindView(this, view, position)
            addView(view)
        }
    }
}
