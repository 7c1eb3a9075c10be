/*
 * Skips WebView touch handling entirely: onTouchEvent returns false without calling super, so
 * touches neither scroll nor tap the page and pass back to parent views.
 */
package com.dradenor.jump.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class JumpWebView : WebView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Touch input is ignored
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
