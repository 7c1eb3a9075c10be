package com.homework.ai_tab.widget

import android.content.Context
import android.view.MotionEvent
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.widget.CacheHybridWebView
import view.listener.TouchListener2

/**
 * The AI pages' web view: each touch it receives is handed to the AI touch listener first, then
 * handled as usual.
 */
class NestedHomeWebView(context: Context) : CacheHybridWebView(context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var aiTouchListener: TouchListener2? = null

    fun setAiTouchListener(listener: TouchListener2?) {
        aiTouchListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        aiTouchListener?.onTouchEvent(ev, this)
        return super.dispatchTouchEvent(ev)
    }
}
